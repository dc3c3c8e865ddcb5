/*
 * The start command (README): starts the stand-ins the app needs, lets Robolectric create
 * TalsaNiaApp from the manifest, launches the launcher activity, follows the screens the app opens
 * and prints the screen reached, with a PNG of it in target/start-screen.png.
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Its name keeps the plain `mvn test` from running it.
 */
package standin.start

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rensabex.talsania.app.TalsaNiaApp

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TalsaNiaApp::class)
class StartApp : AppOnStandIns() {

    @Test
    fun start() {
        val screens = AppStart.launch()
        screens.dropLast(1).forEach { println("Passed: ${it.javaClass.name}") }
        val reached = screens.last()
        println(AppStart.describe(reached))
        val root = reached.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
    }
}
