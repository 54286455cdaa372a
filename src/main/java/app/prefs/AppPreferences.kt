/*
 * Wraps a SharedPreferences instance, exposes it as the public prefs property and adds nothing
 * else.
 */
package app.prefs

import android.content.SharedPreferences

class AppPreferences(val prefs: SharedPreferences) {

}
