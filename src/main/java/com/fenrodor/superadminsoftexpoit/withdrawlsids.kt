/*
 * Holds one company subscription entry as seven private String fields, reachable only through
 * get/set methods. It is built with the no-argument constructor plus setters, or all at once with
 * the seven-argument constructor. WithdrawlAdapter reads it through its getters. Those getters
 * have mixed casing, such as getcontactPersonName and gettype, and the adapter calls these exact
 * names, so renaming one breaks it.
 */
package com.fenrodor.superadminsoftexpoit

class withdrawlsids {
    private var CompanyAddress: String = ""
    private var CompanyName: String = ""
    private var ContactEmail: String = ""
    private var MobileNum: String = ""
    private var contactPersonName: String = ""
    private var expirerealtime: String = ""
    private var type: String = ""

    /**
     * Leaves every field at its initial value, so getters never return null.
     */
    constructor() {

    }
    /**
     * All parameters are Strings taken by position, so swapping two of them still compiles.
     */
    constructor(CompanyAddress: String,
                CompanyName: String,
                ContactEmail: String,
                MobileNum: String,
                contactPersonName: String,
                expirerealtime: String,
                type: String) {
        this.CompanyAddress = CompanyAddress
        this.CompanyName = CompanyName
        this.ContactEmail = ContactEmail
        this.MobileNum = MobileNum
        this.contactPersonName = contactPersonName
        this.expirerealtime = expirerealtime
        this.type = type
    }
    fun getCompanyAddress(): String {
        return CompanyAddress
    }

    fun setCompanyAddress(CompanyAddress: String) {
        this.CompanyAddress = CompanyAddress
    }
    fun getCompanyName(): String {
        return CompanyName
    }

    fun setCompanyName(CompanyName: String) {
        this.CompanyName = CompanyName
    }
    fun getContactEmail(): String {
        return ContactEmail
    }

    fun setContactEmail(ContactEmail: String) {
        this.ContactEmail = ContactEmail
    }
    fun getMobileNum(): String {
        return MobileNum
    }

    fun setMobileNum(MobileNum: String) {
        this.MobileNum = MobileNum
    }
    fun getcontactPersonName(): String {
        return contactPersonName
    }

    fun setcontactPersonName(contactPersonName: String) {
        this.contactPersonName = contactPersonName
    }

    /**
     * Kept as text and shown unchanged, with no date parsing or checks.
     */
    fun getexpirerealtime(): String {
        return expirerealtime
    }

    fun setexpirerealtime(expirerealtime: String) {
        this.expirerealtime = expirerealtime
    }
    /**
     * The adapter shows this value as "Attendance Feature".
     */
    fun gettype(): String {
        return type
    }

    /**
     * Setters accept any String; a change made after a row is bound shows only when that row is
     * bound again.
     */
    fun settype(type: String) {
        this.type = type
    }
}
