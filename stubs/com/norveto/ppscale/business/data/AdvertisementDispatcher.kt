// Stand-in for the scale vendor's data decoder under the name some controllers import: the one in
// business/protocol.
package com.norveto.ppscale.business.data

typealias AdvertisementDispatcher = com.norveto.ppscale.business.protocol.AdvertisementDispatcher
