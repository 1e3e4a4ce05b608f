/*
 * Pairs a code with a display name; as a data class it is equal to another only when both values
 * match.
 */
package com.seltelor.thaitv3android.model.favoriteartist

data class DropDown(val code: String, val name: String)
