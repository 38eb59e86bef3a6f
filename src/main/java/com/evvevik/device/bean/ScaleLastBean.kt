/*
 * Empty class with no members, so instances hold no data.
 */
package com.evvevik.device.bean

class ScaleLastBean
