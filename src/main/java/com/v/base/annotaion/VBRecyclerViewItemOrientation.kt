/*
 * Four item arrangement options for a RecyclerView list.
 */
package com.v.base.annotaion

enum class VBRecyclerViewItemOrientation { VERTICAL, HORIZONTAL, GRID, NO }
