/*
 * Common contract for layers that paint into a canvas at a given height and width.
 */
package neu.drawable

import android.graphics.Canvas

interface Renderer {
    fun draw(canvas: Canvas, height: Int, width: Int)
}
