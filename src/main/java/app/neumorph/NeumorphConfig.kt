/*
 * Holds the shared default corner radius in dp and reports support, true below Android P or when
 * the lazy flag is set.
 */
package app.neumorph

import android.os.Build
import app.util.dp

object NeumorphConfig {

    private val shadowSupportFlag = lazy {
        false
    }

    val defaultRadius = 5f.dp

    val isSupported: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || shadowSupportFlag.value
}
