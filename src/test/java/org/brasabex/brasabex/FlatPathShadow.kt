package org.brasabex.brasabex

import android.graphics.Path
import java.awt.geom.Area
import java.awt.geom.Path2D
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowLegacyPath
import org.robolectric.shadows.ShadowNativePath

/**
 * Robolectric's legacy Path.op hands the curved outlines of Material's buttons to java.awt.geom.Area,
 * which can take seconds a call before the buttons are laid out; this does the same operation on the
 * outlines flattened to line segments. It stands in for the legacy Path shadow only: in NATIVE graphics
 * mode (StartApp, which draws the screen) Path keeps Robolectric's native shadow.
 */
@Implements(Path::class, isInAndroidSdk = false, shadowPicker = FlatPathShadow.Picker::class)
class FlatPathShadow : ShadowLegacyPath() {
    class Picker : GraphicsShadowPicker<Any>(FlatPathShadow::class.java, ShadowNativePath::class.java)

    @Implementation
    override fun op(path1: Path, path2: Path, op: Path.Op): Boolean {
        val a = area(path1)
        val b = area(path2)
        val result = when (op) {
            Path.Op.DIFFERENCE -> a.apply { subtract(b) }
            Path.Op.INTERSECT -> a.apply { intersect(b) }
            Path.Op.UNION -> a.apply { add(b) }
            Path.Op.XOR -> a.apply { exclusiveOr(b) }
            Path.Op.REVERSE_DIFFERENCE -> b.apply { subtract(a) }
        }
        shape.set(this, Path2D.Double(result))
        return true
    }

    private companion object {
        val shape = ShadowLegacyPath::class.java.getDeclaredField("mPath").apply { isAccessible = true }

        fun area(path: Path): Area {
            val javaPath = shape.get(Shadow.extract(path)) as Path2D
            return Area(Path2D.Double(javaPath.windingRule).apply { append(javaPath.getPathIterator(null, 0.25), false) })
        }
    }
}
