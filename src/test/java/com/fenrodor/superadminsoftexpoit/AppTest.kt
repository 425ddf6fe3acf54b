/*
 * Robolectric tests that drive LoginActivity and MainActivity through their views and check the
 * started activity, the latest toast or dialog, and what FirebaseDatabase holds. Auth and database
 * are process-wide instances, so each test sets its own sign-in state first and seeds data through
 * root while signed in. Reads answer later on the main looper, so every tap or read is followed by
 * idle() before anything is asserted.
 */
package com.fenrodor.superadminsoftexpoit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each feature of the app, driven through its screens as a person would. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val auth = FirebaseAuth.getInstance()
    private val root = FirebaseDatabase.getInstance().reference

    /** Pricing fields: view id name to database key. */
    private val pricingFields = listOf("monthly", "yearly", "monthlyatt").map { it to it } + ("yealyatt" to "yearlyatt") +
        listOf(1, 5, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100).map { "employeesize$it" to "person$it" }

    /**
     * Runs every task queued on the main looper, including read callbacks the database posts
     * there; until then those callbacks have not run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The returned task is not awaited: with FirebaseAuth as in stubs, the user is already current
     * when the call returns.
     */
    private fun signIn() {
        auth.signInWithEmailAndPassword("admin@example.com", "secret")
    }

    private fun admin(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Idles after the click so that work the click posted, such as a database read, is done before
     * the caller checks anything.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<Button>(id).performClick()
        idle()
    }

    /**
     * Reads a path once and returns its value, or null where nothing is stored; a cancelled read,
     * as when signed out, fails the test rather than returning null.
     */
    private fun stored(ref: DatabaseReference): Any? {
        var value: Any? = null
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) = throw AssertionError(error.message)
        })
        idle()
        return value
    }

    /** The launcher activity from the manifest, with an email and password typed in and login tapped. */
    private fun login(email: String, password: String): Activity {
        // Signing out first makes the outcome depend only on the typed credentials, not on a user
        // left by another test.
        auth.signOut()
        val app = RuntimeEnvironment.getApplication()
        // Taking the launcher from the manifest checks that the app starts on the screen with the
        // email, password and login views; !! fails the test if none is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val login = Robolectric.buildActivity(launcher, launch).setup().get()
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        click(login, R.id.login)
        return login
    }

    @Test
    fun startSignsInAndOpensAdminScreen() {
        // The spaces around the email must be trimmed by the screen, which the email check on the
        // current user proves.
        val login = login(" admin@example.com ", "secret")
        val started = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("admin@example.com", auth.currentUser!!.email)
        assertTrue(login.isFinishing)
        // A rotation recreates the admin screen; the app keeps running.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().recreate().get()
        assertEquals("Pricing", main.findViewById<Button>(R.id.pricing).text.toString())
        assertTrue(main.supportActionBar!!.isShowing)
    }

    @Test
    fun loginWithEmptyPasswordFailsAndStays() {
        val login = login("admin@example.com", "")
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(auth.currentUser)
    }

    @Test
    fun pricingShowsStoredValuesAndSavesEveryField() {
        signIn()
        // Seeded after signIn because the database refuses writes from a signed-out user, so the
        // sheet can show these values.
        root.child("Pricing").updateChildren(mapOf("monthly" to "100", "yearlyatt" to "900"))
        val main = admin()
        click(main, R.id.pricing)
        val sheet = ShadowDialog.getLatestDialog()
        val fields = pricingFields.map { (name, key) -> sheet.findViewById<EditText>(main.resources.getIdentifier(name, "id", main.packageName)) to key }
        assertEquals("100", fields[0].first.text.toString())
        // fields[3] is the yealyatt view paired with key yearlyatt, since monthly, yearly and
        // monthlyatt take indexes 0 to 2, so the 900 seeded there must appear.
        assertEquals("900", fields[3].first.text.toString())

        // Each field gets its index padded with spaces and the check below expects bare digits, so
        // saving must trim: employeesize1, at index 4, gets " 4 " and person1 must hold "4".
        fields.forEachIndexed { i, (field, _) -> field.setText(" $i ") }
        sheet.findViewById<Button>(R.id.savdedatasss).performClick()
        idle()
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast())
        val pricing = stored(root.child("Pricing")) as Map<*, *>
        fields.forEachIndexed { i, (_, key) -> assertEquals(key, "$i", pricing[key]) }
    }

    @Test
    fun pricingSaveSignedOutFails() {
        // Signed out, the sheet still opens but the write is refused, which must produce the
        // failure toast.
        auth.signOut()
        val main = admin()
        click(main, R.id.pricing)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.savdedatasss).performClick()
        idle()
        assertEquals("can not Saved, try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun companiesSheetListsEachStoredCompany() {
        signIn()
        val company = { n: Int ->
            mapOf("CompanyName" to "Co $n", "CompanyAddress" to "Street $n", "contactPersonName" to "Person $n",
                "ContactEmail" to "p$n@co.test", "MobileNum" to "555$n", "type" to "yes", "expirerealtime" to "2027-01-0$n")
        }
        root.child("RegisteredCompanies").updateChildren(mapOf("c1" to company(1), "c2" to company(2)))
        val main = admin()
        click(main, R.id.companyshow)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv56)
        assertEquals(2, list.childCount)
        // The second row is Co 2 because the database hands children back in key order, c1 then
        // c2.
        assertEquals(
            "Company Name: Co 2\nCompany Address: Street 2\nContact Person Name: Person 2\nContact Person Email: p2@co.test" +
                "\nContact Person Mobile: 5552\n Attendance Feature: yes\nSubscription Expiry Date: 2027-01-02",
            (list.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun companiesSignedOutShowsNoOneFound() {
        auth.signOut()
        // The read is cancelled when signed out, and that alone must raise this toast.
        click(admin(), R.id.companyshow)
        assertEquals("No one is found! Please try after some time ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun razorpayOpensItsSite() {
        signIn()
        val main = admin()
        click(main, R.id.razorpay)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://razorpay.com/", started.dataString)
    }

    @Test
    fun logoutSignsOutAndReturnsToLogin() {
        signIn()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        // A PopupMenu with no anchor only supplies an empty Menu for the activity to fill.
        val menu = PopupMenu(main, null).menu
        main.onCreateOptionsMenu(menu)
        assertEquals("Logout", menu.findItem(R.id.logout).title)
        shadowOf(main).clickMenuItem(R.id.logout)
        assertNull(auth.currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        screen.destroy()
    }
}
