/*
 * Checks under Robolectric that the app's resources fit what the code expects, all through one
 * context themed with Theme_TalsaNia. Binding classes are found by listing class files in a fixed
 * set of directories and loading them reflectively. Each one is inflated through its static
 * three-argument inflate. StyleIds fields are read reflectively, and each one that names an
 * attribute must resolve in the theme. Kept numeric ids are checked against the resource type,
 * string or plural text they must name.
 */
package com.rensabex.talsania.res

import android.app.Application
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.resources.StyleIds
import com.rensabex.talsania.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/**
 * The layouts agree with their hand-written binding classes, the app theme sets every theme
 * attribute the code resolves, and the ids the code keeps as numbers name the resources aapt made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * Every test resolves through this wrapper, so theme attributes resolve against the app theme
     * and not the bare application's.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.Theme_TalsaNia
    )

    /**
     * A directory absent from the class path yields no classes instead of failing;
     * File(url.toURI()) needs the classes laid out as files, not packed in a jar.
     */
    private fun bindingClasses(): List<Class<*>> =
        listOf("app/binding", "app/binding2", "databinding", "com/rensabex/talsania/databinding")
            .flatMap { dir ->
                val url = javaClass.classLoader!!.getResource(dir) ?: return@flatMap emptyList()
                // Matches names such as ItemBinding.class and ItemBinding2.class; only classes
                // that implement ViewBinding survive the later filter.
                File(url.toURI()).listFiles { f -> f.name.endsWith("Binding.class") || Regex("Binding\\d+\\.class").containsMatchIn(f.name) }!!
                    .map { Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
            }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val inflater = LayoutInflater.from(context)
        val checked = bindingClasses().mapNotNull { cls ->
            val inflate = cls.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
            } ?: return@mapNotNull null
            // The root view's type is read from getRoot's declared return type, without inflating
            // anything.
            val root = cls.getMethod("getRoot").returnType
            // Activity hosts start their fragments, which needs an activity; the start test does that.
            if (root == FragmentContainerView::class.java || root == DrawerLayout::class.java) return@mapNotNull null
            // Layouts that embed a FragmentContainerView anywhere are skipped for the same reason
            // as the hosts above.
            if (cls.fields.any { it.type == FragmentContainerView::class.java }) return@mapNotNull null
            val binding = try {
                // A FrameLayout parent lets the root get layout params while false keeps it
                // unattached.
                inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Reflection wraps inflation errors, so the cause is unwrapped and reported with
                // the binding's class name.
                throw AssertionError("${cls.name}: ${e.targetException}", e.targetException)
            }
            assertTrue(cls.name, binding.root is android.view.View)
            cls
        }
        // The lower bound catches a scan that quietly found few or no classes, which would
        // otherwise pass with nothing checked.
        assertTrue("bindings checked: ${checked.size}", checked.size > 40)
    }

    @Test
    fun theAppThemeSetsEveryThemeAttributeTheCodeResolves() {
        val value = TypedValue()
        // Fields whose value is no resource at all make getResourceTypeName throw; runCatching
        // turns that into null, and the filter drops them along with any non-attribute ids.
        StyleIds::class.java.fields.filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.java }
            .map { it.getInt(null) }
            // The numbered fields nothing reads are not in the table.
            .filter { runCatching { context.resources.getResourceTypeName(it) }.getOrNull() == "attr" }
            .forEach { attr ->
                assertTrue(context.resources.getResourceEntryName(attr), context.theme.resolveAttribute(attr, value, true))
            }
        // Colours the code reads through getThemeColor must be colour resources.
        context.theme.resolveAttribute(R.attr.colorAddedDeviceBackground, value, true)
        // A colour given as a literal leaves resourceId at 0, which has no type name, so only a
        // reference to a colour resource passes.
        assertEquals("color", context.resources.getResourceTypeName(value.resourceId))
    }

    @Test
    fun idsTheCodeKeepsAsNumbersNameResourcesOfTheirType() {
        val res = context.resources
        // Each holder field is checked against the type named in its assertion, which need not
        // match the holder's own name.
        assertEquals("id", res.getResourceTypeName(app.resources.ViewIds.viewSlotUpU0))
        assertEquals("layout", res.getResourceTypeName(app.resources.BaseResourceIds.baseLoA1))
        assertEquals("Select", res.getString(app.resources.AppResourceIds.resourceIdW0))
        assertEquals("drawable", res.getResourceTypeName(app.resources.DimenIds.dimenSlotK))
        assertEquals("dimen", res.getResourceTypeName(app.resources.ColorIds.colorSlotJ))
        assertEquals("font", res.getResourceTypeName(app.resources.IntegerIds.integerSlotA))
        assertEquals("style", res.getResourceTypeName(app.resources.SecondaryResourceIds.resourceIdAlpha))
        // Quantity 3 selects the plural form and the second 3 fills its format argument.
        assertEquals("3 lights", res.getQuantityString(app.resources.StringResourceIds.stringH, 3, 3))
        assertEquals("menu", res.getResourceTypeName(app.resources.ColorResourceIds.colorD))
        // A holder layout inflates with the view the code looks up by its kept number.
        val item = app.binding.CheckItemBinding.inflate(LayoutInflater.from(context), null, false)
        // The inflated check box carries the kept number as its id, so a lookup by that number
        // finds it.
        assertEquals(app.resources.ViewIds.viewSlotUpU0, item.checkBox.id)
    }
}
