/*
 * Carries one mutable boolean flag and no other state or behavior.
 */
package com.evvevik.home.bean

class LogBeanEvent(var flag: Boolean)
