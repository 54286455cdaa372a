/*
 * Checks the Moshi adapters of the horoscope and FCM-token payload classes on a bare Moshi
 * instance. It covers round trips, skipping of unknown keys, and the exact error text for missing
 * or null required fields.
 */
package com.pelmetra.dailyhoroscope

import com.pelmetra.dailyhoroscope.network.UpdateFcmRequestBody
import com.pelmetra.dailyhoroscope.network.UpdateFcmResponse
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeData
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Runs parse, requires a JsonDataException and checks that its message holds the expected
     * fragment. The full message becomes the assertion text, so a mismatch shows what was thrown.
     */
    private fun failure(expected: String, parse: () -> Any?) {
        val message = assertThrows(JsonDataException::class.java) { parse() }.message!!
        assertTrue(message, message.contains(expected))
    }

    @Test
    fun horoscopeResponseRoundTripsAndSkipsUnknownKeys() {
        val adapter = moshi.adapter(HoroscopeResponse::class.java)
        val response = HoroscopeResponse("200", "ok", HoroscopeData("Jul 23 - Aug 22", "December 15, 2026", "Shine.",
            listOf(HoroscopeData.KeyValue("Mood", "Radiant"))))
        // Passing needs an equals that compares field by field, since fromJson builds a new
        // object.
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))

        // Unknown keys are skipped at every level, including nested arrays, objects and null
        // values.
        val json = """{"extra":[1,{"a":2}],"statusCode":"200","message":"ok","data":{"date_range":"r",
            "current_date":"d","description":"t","properties":[{"key":"k","value":"v","x":null}],"y":3}}"""
        assertEquals(HoroscopeData("r", "d", "t", listOf(HoroscopeData.KeyValue("k", "v"))), adapter.fromJson(json)!!.data)
    }

    @Test
    fun requiredFieldsMissingOrNullFailNamingThem() {
        val response = moshi.adapter(HoroscopeResponse::class.java)
        // A missing key yields "Required value ... missing", and a key present as null yields
        // "Non-null value ... was null". Both quote the property name as declared, such as data_
        // or value__, and add the JSON name only when it differs.
        failure("Required value 'data_' (JSON name 'data') missing") { response.fromJson("""{"statusCode":"200","message":"m"}""") }
        failure("Non-null value 'message' was null") { response.fromJson("""{"statusCode":"200","message":null}""") }
        val data = moshi.adapter(HoroscopeData::class.java)
        failure("Non-null value 'properties' was null") {
            data.fromJson("""{"date_range":"r","current_date":"d","description":"t","properties":null}""")
        }
        failure("Required value 'value__' (JSON name 'value') missing") {
            moshi.adapter(HoroscopeData.KeyValue::class.java).fromJson("""{"key":"a"}""")
        }
        failure("Required value 'data_' (JSON name 'data') missing") {
            moshi.adapter(UpdateFcmResponse::class.java).fromJson("""{"statusCode":"200","message":"m"}""")
        }
        failure("Non-null value 'deviceId' (JSON name 'deviceid') was null") {
            moshi.adapter(UpdateFcmRequestBody::class.java).fromJson("""{"deviceid":null,"token":"t","timezone":"0"}""")
        }
    }

    @Test
    fun oldTokenMayBeNullOrAbsent() {
        val adapter = moshi.adapter(UpdateFcmRequestBody::class.java)
        assertNull(adapter.fromJson("""{"deviceid":"d","token":"t","oldtoken":null,"timezone":"0"}""")!!.oldtoken)
        assertNull(adapter.fromJson("""{"deviceid":"d","token":"t","timezone":"0"}""")!!.oldtoken)
        // Exact string comparison fixes the key order deviceid, token, oldtoken, timezone and the
        // lower-case JSON names.
        assertEquals("""{"deviceid":"d","token":"t","oldtoken":"o","timezone":"0"}""",
            adapter.toJson(UpdateFcmRequestBody("d", "t", "o", "0")))
    }
}
