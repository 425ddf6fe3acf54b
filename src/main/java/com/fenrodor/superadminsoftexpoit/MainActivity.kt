/*
 * Lets a signed-in user edit a shared price list stored under "Pricing" in Firebase Realtime
 * Database, browse the entries under "RegisteredCompanies", open a payment website and sign out.
 * Each sheet is built fresh on every button press: the pricing sheet reads the prices once into
 * sixteen text fields, and its save button writes those fields back as one multi-key update. The
 * company sheet makes a new list and RecyclerView, then fills them from one read of
 * "RegisteredCompanies". Nothing is cached between openings, so each press shows the database as
 * it is at that moment.
 */
package com.fenrodor.superadminsoftexpoit

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Builds every sheet on demand from button listeners, and keeps only the company list and its
 * RecyclerView as fields between that sheet's setup and its read callback.
 */
class MainActivity : AppCompatActivity() {

    private var recyclerView1: RecyclerView? = null
    private var recyclerView2: RecyclerView? = null

    private var firebaseUser: FirebaseUser? = null

    /**
     * Replaced with a new empty list each time the company sheet opens, so rows from an earlier
     * opening never carry over.
     */
    private var userlist56: MutableList<withdrawlsids>? = null
    /**
     * Assigned in the company button's listener before any read starts, so the read callback
     * always finds it initialised.
     */
    private lateinit var recyclerView56: RecyclerView


    /**
     * Wires the three buttons. No database read happens here; each read waits for a button press.
     */
    @SuppressLint("InflateParams" ,"ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        firebaseUser = FirebaseAuth.getInstance().currentUser

        findViewById<Button>(R.id.pricing).setOnClickListener(object : View.OnClickListener {
            @SuppressLint("SetTextI18n")
            override fun onClick(v: View) {
                // A new dialog and view on each press, so the read and save listeners below always
                // act on this sheet's own fields.
                val bottomSheetDialog = BottomSheetDialog(this@MainActivity)
                val view = layoutInflater.inflate(R.layout.pricing, null)

                val databaseReference = FirebaseDatabase.getInstance().reference
                val query = databaseReference.child("Pricing")
                // A single read, so no listener stays attached after the sheet is dismissed and
                // no later change under "Pricing" rewrites values the user is still editing.
                query.addListenerForSingleValueEvent(object : ValueEventListener {
                    // A child missing from the snapshot has a null value, and Kotlin's toString on
                    // null gives the text "null", which then shows in its field.
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val monthly = snapshot.child("monthly").value.toString()
                        val yearly = snapshot.child("yearly").value.toString()
                        val monthlyatt = snapshot.child("monthlyatt").value.toString()
                        val yealyatt = snapshot.child("yearlyatt").value.toString()
                        val employeesize1 = snapshot.child("person1").value.toString()
                        val employeesize5 = snapshot.child("person5").value.toString()
                        val employeesize10 = snapshot.child("person10").value.toString()
                        val employeesize20 = snapshot.child("person20").value.toString()
                        val employeesize30 = snapshot.child("person30").value.toString()
                        val employeesize40 = snapshot.child("person40").value.toString()
                        val employeesize50 = snapshot.child("person50").value.toString()
                        val employeesize60 = snapshot.child("person60").value.toString()
                        val employeesize70 = snapshot.child("person70").value.toString()
                        val employeesize80 = snapshot.child("person80").value.toString()
                        val employeesize90 = snapshot.child("person90").value.toString()
                        val employeesize100 = snapshot.child("person100").value.toString()
                        // Each key lands in the field of the same meaning, for example the
                        // "yearlyatt" value goes into the field whose id is yealyatt.
                        view.findViewById<EditText>(R.id.monthly).setText(monthly)
                        view.findViewById<EditText>(R.id.yearly).setText(yearly)
                        view.findViewById<EditText>(R.id.monthlyatt).setText(monthlyatt)
                        view.findViewById<EditText>(R.id.yealyatt).setText(yealyatt)
                        view.findViewById<EditText>(R.id.employeesize1).setText(employeesize1)
                        view.findViewById<EditText>(R.id.employeesize5).setText(employeesize5)
                        view.findViewById<EditText>(R.id.employeesize10).setText(employeesize10)
                        view.findViewById<EditText>(R.id.employeesize20).setText(employeesize20)
                        view.findViewById<EditText>(R.id.employeesize30).setText(employeesize30)
                        view.findViewById<EditText>(R.id.employeesize40).setText(employeesize40)
                        view.findViewById<EditText>(R.id.employeesize50).setText(employeesize50)
                        view.findViewById<EditText>(R.id.employeesize60).setText(employeesize60)
                        view.findViewById<EditText>(R.id.employeesize70).setText(employeesize70)
                        view.findViewById<EditText>(R.id.employeesize80).setText(employeesize80)
                        view.findViewById<EditText>(R.id.employeesize90).setText(employeesize90)
                        view.findViewById<EditText>(R.id.employeesize100).setText(employeesize100)
                    }

                    // Closes the sheet, so that its empty fields cannot be saved over the prices.
                    override fun onCancelled(error: DatabaseError) {
                        Toast.makeText(this@MainActivity,"can not Load, try again later",
                            Toast.LENGTH_LONG).show()
                        bottomSheetDialog.dismiss()
                    }
                })

                // This listener is attached at once, so the button works whether or not the read
                // has finished.
                val savdata = view.findViewById<Button>(R.id.savdedatasss)
                savdata.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        // Trimming drops stray spaces, so " 499 " is stored as "499".
                        val monthly = view.findViewById<EditText>(R.id.monthly).text.toString().trim()
                        val yearly = view.findViewById<EditText>(R.id.yearly).text.toString().trim()
                        val monthlyatt = view.findViewById<EditText>(R.id.monthlyatt).text.toString().trim()
                        val yealyatt = view.findViewById<EditText>(R.id.yealyatt).text.toString().trim()
                        val employeesize1 = view.findViewById<EditText>(R.id.employeesize1).text.toString().trim()
                        val employeesize5 = view.findViewById<EditText>(R.id.employeesize5).text.toString().trim()
                        val employeesize10 = view.findViewById<EditText>(R.id.employeesize10).text.toString().trim()
                        val employeesize20 = view.findViewById<EditText>(R.id.employeesize20).text.toString().trim()
                        val employeesize30 = view.findViewById<EditText>(R.id.employeesize30).text.toString().trim()
                        val employeesize40 = view.findViewById<EditText>(R.id.employeesize40).text.toString().trim()
                        val employeesize50 = view.findViewById<EditText>(R.id.employeesize50).text.toString().trim()
                        val employeesize60 = view.findViewById<EditText>(R.id.employeesize60).text.toString().trim()
                        val employeesize70 = view.findViewById<EditText>(R.id.employeesize70).text.toString().trim()
                        val employeesize80 = view.findViewById<EditText>(R.id.employeesize80).text.toString().trim()
                        val employeesize90 = view.findViewById<EditText>(R.id.employeesize90).text.toString().trim()
                        val employeesize100 = view.findViewById<EditText>(R.id.employeesize100).text.toString().trim()

                        // These are the same sixteen keys the read fills from. Every value goes
                        // back as a string, so a price stored as the number 499 is read as "499"
                        // and saved back as the string "499".
                        val map: MutableMap<String, Any> = HashMap()
                        map["monthly"] = monthly
                        map["yearly"] = yearly
                        map["monthlyatt"] = monthlyatt
                        map["yearlyatt"] = yealyatt
                        map["person1"] = employeesize1
                        map["person5"] = employeesize5
                        map["person10"] = employeesize10
                        map["person20"] = employeesize20
                        map["person30"] = employeesize30
                        map["person40"] = employeesize40
                        map["person50"] = employeesize50
                        map["person60"] = employeesize60
                        map["person70"] = employeesize70
                        map["person80"] = employeesize80
                        map["person90"] = employeesize90
                        map["person100"] = employeesize100

                        val databaseReference = FirebaseDatabase.getInstance().reference
                        // updateChildren overwrites only these sixteen children and leaves any
                        // other child under "Pricing" unchanged.
                        databaseReference.child("Pricing").updateChildren(map).addOnCompleteListener(object : OnCompleteListener<Void>{
                            override fun onComplete(tasks: Task<Void>) {
                                // The return keeps the failure message from showing after a
                                // successful save.
                                if (tasks.isSuccessful) {
                                   Toast.makeText(this@MainActivity,"Saved Successfully",
                                       Toast.LENGTH_LONG).show()
                                    return
                                }
                                Toast.makeText(this@MainActivity,"can not Saved, try again later",
                                    Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                })
                // Called after both listeners are set. If the read finishes after the sheet is
                // shown, the fields fill in while it is open.
                bottomSheetDialog.setContentView(view)
                bottomSheetDialog.show()
            }
        })

        // Each press starts from an empty list and a new view, and then reads the companies again.
        findViewById<Button>(R.id.companyshow).setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(this@MainActivity)
            val view = layoutInflater.inflate(R.layout.withdrawlreqs, null)
            recyclerView56 = view.findViewById(R.id.rv56)
            recyclerView56.setHasFixedSize(true)
            recyclerView56.layoutManager = LinearLayoutManager(this@MainActivity)
            userlist56 = ArrayList()
            // Must come after the list and RecyclerView are set up, because the read callback adds
            // to the list and sets the adapter on that view.
            collectallusersvalue56()
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }


        // Hands a fixed web address to whatever app handles ACTION_VIEW, usually a browser, which
        // opens outside this app.
        findViewById<Button>(R.id.razorpay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val url = "https://razorpay.com/"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
        })


    }

    /**
     * Returning true makes the menu, including the logout item, visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.options, menu)
        return true
    }

    /**
     * Only the logout item is handled here. Every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.logout -> {
                val firebaseAuth = FirebaseAuth.getInstance()
                // Signing out first means the login screen finds no current user when it starts.
                firebaseAuth.signOut()
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                // Clears this screen and every screen below it in the task, so Back from the login
                // screen cannot return to a signed-in screen.
                finishAffinity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads "RegisteredCompanies" once and shows one row for each direct child, in snapshot order,
     * through a new WithdrawlAdapter.
     */
    private fun collectallusersvalue56() {
        val databaseReference = FirebaseDatabase.getInstance().getReference().child("RegisteredCompanies")
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Empties the list before filling it, so the rows always match this single
                // snapshot.
                userlist56!!.clear()
                for (user in snapshot.children) {
                    // Each child is mapped field by field onto withdrawlsids through Firebase's
                    // class mapping.
                    val employees = user.getValue(withdrawlsids::class.java)
                    userlist56!!.add(employees!!)
                }
                // The adapter is set once, after all rows are added, so the list appears complete
                // instead of growing row by row.
                recyclerView56.adapter = WithdrawlAdapter(this@MainActivity, userlist56!!)
            }

            // The sheet stays open and empty; the user can close it and press the button again to
            // retry.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@MainActivity,"No one is found! Please try after some time "
                    ,Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Leaving this screen for good also finishes the screens below it in the task. A rotation
     * only recreates it, and the process keeps running so that the login screen can follow a
     * logout.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) finishAffinity()
    }

}
