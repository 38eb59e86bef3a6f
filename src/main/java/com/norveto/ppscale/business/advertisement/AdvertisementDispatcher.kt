package com.norveto.ppscale.business.advertisement

typealias AdvertisementDispatcher = com.norveto.ppscale.business.protocol.AdvertisementDispatcher
