/*
 * Data holder for a guide card's image URL, title, description and button label.
 */
package com.evvevik.heartrate.viewmodel

data class HeartGuideCard(val imageUrl: String, val title: String, val desc: String, val buttonText:String)
