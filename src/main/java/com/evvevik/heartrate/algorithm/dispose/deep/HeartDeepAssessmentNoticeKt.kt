package com.evvevik.heartrate.algorithm.dispose.deep
