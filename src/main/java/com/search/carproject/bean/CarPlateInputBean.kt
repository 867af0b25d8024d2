package com.search.carproject.bean

/**
 * One key box of the plate entry: showType 1 a character box, 2 the box with the cursor (delete
 * icon shown); text is the character typed into it.
 */
data class CarPlateInputBean(var showType: Int, var text: String)
