package com.evvevik.course.viewmodel
