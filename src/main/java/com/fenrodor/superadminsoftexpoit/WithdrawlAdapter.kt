/*
 * Shows each withdrawlsids record as one row of multi-line text in a RecyclerView.
 * onCreateViewHolder inflates the pendingwithdrawls layout and wraps it in a ViewHolder.
 * onBindViewHolder reads the seven getters of the record at that position and writes them into the
 * row's history TextView. usersList is read at bind time, and the adapter never calls a notify
 * method itself, so replacing the list does not refresh rows on its own.
 */
package com.fenrodor.superadminsoftexpoit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class WithdrawlAdapter (
    var mcontext : Context,
    var usersList : List<withdrawlsids>)
    : RecyclerView.Adapter <WithdrawlAdapter.ViewHolder>()   {
    /**
     * Looks up history once per inflated row, so each rebind reuses the same TextView.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var history: TextView = v.findViewById(R.id.history)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder  {
        // инфлэйт макета в представления
        val inflater = LayoutInflater.from(mcontext)
        // attachToRoot is false because RecyclerView attaches rows itself. Passing parent still
        // applies the XML layout params.
        val view = inflater.inflate(R.layout.pendingwithdrawls, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // получение текущего пользователя
        val user: withdrawlsids = usersList[position]
        val CompanyAddress: String = user.getCompanyAddress()
        val CompanyName: String = user.getCompanyName()
        val ContactEmail: String = user.getContactEmail()
        val MobileNum: String = user.getMobileNum()
        val contactPersonName: String = user.getcontactPersonName()
        val expiretime: String = user.getexpirerealtime()
        val attendancetype: String = user.gettype()
        // Lines appear in a fixed order that differs from the field order; e.g. CompanyName "A"
        // and CompanyAddress "B" begin "Company Name: A\nCompany Address: B".
        holder.history.text = "Company Name: $CompanyName"+
                "\nCompany Address: $CompanyAddress"+
                "\nContact Person Name: $contactPersonName"+
                "\nContact Person Email: $ContactEmail"+
                "\nContact Person Mobile: $MobileNum"+
                "\n Attendance Feature: $attendancetype"+
                "\nSubscription Expiry Date: $expiretime"
    }
    // возвращает количество элементов в списке
    override fun getItemCount(): Int {
        // Positions run from 0 to size-1; an empty list shows no rows.
        return usersList.size
    }


}
