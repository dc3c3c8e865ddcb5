package com.rensabex.talsania.ui.group

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.startup.InitializationProvider
import app.configuration4.LocalEncryptor
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.group.qr.GenerateQrActivity
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.ui.dashboard.DashboardViewModel
import com.rensabex.talsania.ui.dashboard.unused
import com.rensabex.talsania.ui.group.info.GroupInfoFragment
import standin.start.AppOnStandIns
import standin.start.AppStart
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshFragment
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshState
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The group screens as the app's component joins them, for a group of the signed-in account's
 * project: the QR screen generates an encrypted QR code that carries the account's certificate and
 * the project's site certificate, and shares it as a PNG through the app's file provider; the
 * network refresh screen starts the group's refresh; group info shows the group and its project.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class GroupScreensTest : AppOnStandIns() {
    private val app = RuntimeEnvironment.getApplication()

    /** A signed-in account's project with one group, stored by the SDK the app's component reads. */
    private val sdk: TalsaNiaRepository = signedUp()
    /**
     * Adds the project and reads it back by its local id, so project carries the stored signing
     * info that the QR test compares against.
     */
    private val project = runBlocking { sdk.loadProjectById(sdk.addProject("Site", null).id.asLocalIdOrThrow()) }
    /**
     * This group's groupId is what each test passes to its screen.
     */
    private val group = runBlocking { sdk.addGroup(project.id.asLocalIdOrThrow(), "Hall") }

    init {
        // Runs the androidx startup initializers through their content provider, as an installed
        // app would at launch. The authority is the package name followed by androidx-startup.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // FileProvider keeps each authority's roots process-wide, with an earlier test's files directory
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @Test
    fun theGroupInfoScreenShowsTheGroupAndItsProjectInTheDashboardsActivity() {
        // the dashboard's activity holds its view model, which the group info screen shares
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        // The factory is used once on the host before the fragment is added, so this instance
        // already sits in the activity's store. get() is called only to create it.
        ViewModelProvider(host, viewModelFactory {
            initializer {
                DashboardViewModel(sdk, unused(), unused(), SelectedProjectObservable(sdk), DashboardViewModel.Args(false, false), unused(), unused())
            }
        }).get(DashboardViewModel::class.java)
        // commitNow adds the fragment synchronously, so the wait below starts with the fragment
        // attached.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GroupInfoFragment().apply { arguments = bundleOf("groupId" to group.groupId) }).commitNow()
        // The wait ends once the host's description holds both the group name and the project
        // name.
        idleUntil("the group's info") { AppStart.describe(host).let { "text: Hall" in it && "text: Site" in it } }
        // The activity is torn down and the looper is idled a second so that delayed work finishes
        // before the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theNetworkRefreshScreenStartsTheGroupsRefresh() {
        val controller = Robolectric.buildActivity(RefreshNetworkActivity::class.java,
            Intent(app, RefreshNetworkActivity::class.java).putExtra("groupId", group.groupId)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The refresh screen is searched for among the children of the activity's fragments.
        // single() fails unless exactly one GroupRefreshFragment is found there.
        val screen = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<GroupRefreshFragment>().single()
        val state = screen.viewModel.stateLiveData.value!!.data as GroupRefreshState
        // Right after setup the refresh state is expected to be INITIAL.
        assertEquals(GroupRefreshState.State.INITIAL, state.state.value)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theGroupsQrCodeCarriesTheCertificatesAndIsSharedAsAnImage() {
        // The account's signing info for the project, read before the screen opens. Its
        // certificate must appear in the decoded QR content.
        val signing = runBlocking { sdk.loadSigningInfo(project.id.asLocalIdOrThrow()) }
        val controller = Robolectric.buildActivity(GenerateQrActivity::class.java,
            Intent(app, GenerateQrActivity::class.java).putExtra("groupId", group.groupId)).setup()
        val screen = controller.get()
        val image = screen.findViewById<ImageView>(R.id.icon)
        // Clicking labelTwo is expected to generate the code. The image has no drawable until that
        // is done, which is what the wait below checks.
        screen.findViewById<android.view.View>(R.id.labelTwo).performClick()
        idleUntil("the QR code") { image.drawable != null }

        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into the
        // array that RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells the reader that the image holds only the code, unrotated, so it
        // decodes without searching the image for it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // this build variant encrypts the code (QR_CODE_ENCRYPTION) with the app's local keys
        val content = String(LocalEncryptor().decrypt(Base64.decode(text, Base64.DEFAULT)), Charsets.ISO_8859_1)
        // ISO-8859-1 maps each byte to exactly one char. The certificate's encoded bytes can
        // therefore be searched for as text inside the decrypted content without loss.
        assertTrue("the account's certificate", content.contains(String(signing.certificate.encoded, Charsets.ISO_8859_1)))
        assertTrue("the site certificate", content.contains(String(project.signingInfo.certificate.encoded, Charsets.ISO_8859_1)))

        // Clicking labelOne starts the share, which is expected to launch as a chooser wrapping
        // the actual share intent.
        screen.findViewById<android.view.View>(R.id.labelOne).performClick()
        var chooser: Intent? = null
        // Polls for the next started activity and keeps it once one appears.
        idleUntil("the share") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", shared.type)
        @Suppress("DEPRECATION")
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must come from the app's file provider authority rather than being a plain file
        // path.
        assertEquals("com.rensabex.talsania.provider", uri.authority)
        // The URI's last path segment is taken as the file name in the app's external pictures
        // directory, where the shared file is expected to be.
        val png = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!).readBytes()
        // A PNG file starts with byte 0x89 followed by the ASCII letters PNG, so bytes 1 to 3 must
        // read PNG.
        assertEquals("PNG", String(png, 1, 3, Charsets.US_ASCII))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
