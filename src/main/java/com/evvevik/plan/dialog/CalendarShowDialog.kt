package com.evvevik.plan.dialog

/**
 * Top-level constant shared across the package, so changing it affects every reader.
 */
const val mMax = 42
