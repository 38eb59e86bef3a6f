/*
 * Read-only pair of operator and status strings; as a plain class, it compares by reference, not
 * by value.
 */
package com.evvevik.web.bean

class PermissionBean(val operator: String, val status: String)
