/*
 * Declares an empty VipServiceAgreementDialog class with no members or supertype.
 */
package com.evvevik.vip.dialog

class VipServiceAgreementDialog
