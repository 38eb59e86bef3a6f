package com.norveto.ppscale.business.data

typealias AdvertisementDispatcher = com.norveto.ppscale.business.protocol.AdvertisementDispatcher
