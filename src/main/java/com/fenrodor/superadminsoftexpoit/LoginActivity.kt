/*
 * When login is tapped, sends the trimmed email and the untrimmed password to FirebaseAuth's email
 * sign-in. Then, depending on whether the sign-in task succeeded, it either starts MainActivity
 * and finishes itself or shows a toast.
 */
package com.fenrodor.superadminsoftexpoit

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth

/**
 * Sign-in screen and the app's start. A successful sign-in opens the admin screen; a failed one
 * shows a toast and stays here.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Button>(R.id.login).setOnClickListener {
            // Only the email is trimmed; the password is sent exactly as typed.
            val email = findViewById<EditText>(R.id.email).text.toString().trim()
            val password = findViewById<EditText>(R.id.password).text.toString()
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                        // Finishing removes sign-in from the back stack, so Back from the admin
                        // screen does not return here.
                        finish()
                        return@addOnCompleteListener
                    }
                    Toast.makeText(this@LoginActivity, "Sign-in failed", Toast.LENGTH_LONG).show()
                }
        }
    }
}
