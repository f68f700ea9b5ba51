/*
 * Runs the app end to end as a scripted session. The server and base URL are set once per class,
 * MainActivity is launched over the lock screen, and after every step show settles the looper,
 * draws all visible windows into one PNG and prints their texts. Taps come from the
 * helio.start.taps system property; each is matched against the merged semantics trees of the
 * top-most windows first and fired through its click action. windows, nodes and composeRoot all
 * read the live window list, so every step sees the dialogs and popups opened by the previous tap.
 */
package com.alvenix.helio

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ReplacementServer

/**
 * The program's start (README: `mvn -B -o test -Pstart`). Starts the replacement server, points the
 * app's base URLs at it (helio.api.baseUrl), launches HelioFrameApplication and MainActivity the
 * way Android does, lets the main looper run, writes a PNG of the screen and prints the texts on
 * it. helio.start.taps names on-screen texts (or icon descriptions), comma-separated, to tap in
 * order ("Label*10" taps ten times in a row); each tap is followed by a PNG and the texts of the screen it leads to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
class StartExample {

    @Test
    fun start() {
        // The frame starts over the lock screen (Robolectric's keyguard takes no null callback when unlocked).
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Created, started and resumed as Android would do it; Robolectric has started the
        // application before this.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Step 0 records the first screen before any tap.
        show(0, "start")
        // An unset property gives no taps, and blanks and spaces around commas are dropped, so
        // "Settings, About*10" is two taps.
        System.getProperty("helio.start.taps").orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)
            .forEachIndexed { index, tap ->
                // "Label*10" taps ten times in a row (About's ten quick taps).
                val label = tap.substringBefore('*')
                // The first node, top-most window first, that carries the label and has a click
                // action; text inside a button matches because nodes walks the merged tree.
                val target = nodes().firstOrNull { node -> label in labels(node) && SemanticsActions.OnClick in node.config }
                    ?: error("nothing to tap labelled \"$label\"; on screen: ${nodes().flatMap(::labels)}")
                // The count after '*' defaults to "1" when there is no star, so "About*10" clicks
                // ten times with no looper run in between; a node whose action is null is skipped
                // without error.
                repeat(tap.substringAfter('*', "1").toInt()) { target.config[SemanticsActions.OnClick].action?.invoke() }
                // Steps are numbered from 1 after the start screen and named by their label.
                show(index + 1, label)
            }
    }

    /** Runs the main looper for 5 s of its clock while the app's background threads work. */
    private fun settle() = repeat(50) {
        // Each round advances the looper by 100 ms and sleeps 20 ms, so 50 rounds give 5 s of
        // looper time and about 1 s of real time for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun show(step: Int, name: String) {
        settle()
        // The activity's window comes first, so its size sets the image size.
        val roots = windows()
        val bitmap = Bitmap.createBitmap(roots[0].width, roots[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Every window is drawn onto the same canvas from its origin, later windows over earlier
        // ones.
        roots.forEach { it.draw(canvas) }
        // The screenshot.dir property picks the folder, which is created if missing.
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        // Each run of characters other than ASCII letters and digits becomes one underscore: step
        // 2 labelled "Air quality!" gives start-2-Air_quality_.png.
        val png = File(dir, "start-$step-${name.replace(Regex("[^A-Za-z0-9]+"), "_")}.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Prints the file path first, then every text of the step, window by window.
        println("== $name: ${png.absolutePath}")
        // Unmerged trees here, so each text prints on its own line even inside a clickable parent.
        windows().mapNotNull(::composeRoot).forEach { root ->
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
                node.children.forEach(::walk)
            }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    /** The root views of the app's windows (activity first, then dialogs and popups), as shown. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // WindowManagerGlobal and its mViews field are hidden API reached by reflection; the list
        // holds each added window's root view in the order the windows were added.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Hidden windows are left out, both from the picture and from the tap lookup.
        return views.filter { it.isShown }
    }

    /**
     * Reversed so the newest windows, such as dialogs and popups above the activity, are searched
     * first; the merged root folds a button's texts into the clickable node itself.
     */
    private fun nodes(): List<SemanticsNode> = windows().mapNotNull(::composeRoot).reversed().flatMap { root ->
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        out
    }

    /**
     * Content descriptions count as labels, so icon-only buttons can be tapped by their
     * description.
     */
    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Depth-first search for the first Compose root view in the window; null when it holds none.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 takes any free port, and the property is set before the activity starts so
            // the app's clients use this server.
            server = ReplacementServer.start(0)
            System.setProperty("helio.api.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
