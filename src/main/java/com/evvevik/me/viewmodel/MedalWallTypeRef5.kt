package com.evvevik.me.viewmodel
