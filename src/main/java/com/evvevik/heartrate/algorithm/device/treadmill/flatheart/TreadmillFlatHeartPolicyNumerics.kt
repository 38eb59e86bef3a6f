package com.evvevik.heartrate.algorithm.device.treadmill.flatheart
