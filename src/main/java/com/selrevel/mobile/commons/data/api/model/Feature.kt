/*
 * Name and level of one feature, as listed in RegisterDataPayload.features.
 */
package com.selrevel.mobile.commons.data.api.model

class Feature{
    var featurename: String?= null
    var featurelevel: String?= null
}
