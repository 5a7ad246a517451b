/*
 * Provides colour and text-size lookups for fingerprint setting codes and builds randomized test
 * grids. getPos or getPos2 picks ten distinct positions. filterData or filterDataGrid then builds
 * 25 random items and marks those positions as highlighted. reduseNumbersvalue folds larger
 * numbers down. The positions must be valid indices into the 25-item lists.
 */
package com.project.onnetplayer.ui.fingerprint

import android.content.Context
import android.util.Log
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.fingerprint.model.GridItem
import com.project.onnetplayer.ui.fingerprint.model.TopItem
import kotlin.random.Random

object Utils {
    /**
     * Maps a background code from 0 to 5 to a colour resource id; any other code falls back to
     * transparent.
     */
    fun checkBgColor(select:Int):Int{
        return when(select){
            0 -> R.color.fingerprint_black
            1 -> R.color.fingerprint_white
            2 -> R.color.fingerprint_red
            3 -> R.color.fingerprint_green
            4 -> R.color.fingerprint_blue
            5 -> R.color.fingerprint_transparent
            else -> {
                R.color.fingerprint_transparent
            }
        }
    }
    /**
     * The codes differ from checkBgColor: 0 is white text, 1 is black, and there is no code 5.
     * Unknown codes return a transparent colour id.
     */
    fun checkFontColor(select:Int):Int{
        return when(select){
            0 -> R.color.font_white
            1 -> R.color.font_black
            2 -> R.color.font_red
            3 -> R.color.font_green
            4 -> R.color.font_blue
            else -> {
                R.color.fingerprint_transparent
            }
        }
    }
    /**
     * Returns pixels, because getDimension converts the dimension using the current display
     * metrics; unknown codes use textSize_0.
     */
    fun checkFontSize(select:Int,context: Context):Float{
        return when(select){
            0 -> context.resources.getDimension(R.dimen.textSize_0)
            1 -> context.resources.getDimension(R.dimen.textSize_1)
            2 -> context.resources.getDimension(R.dimen.textSize_2)
            3 -> context.resources.getDimension(R.dimen.textSize_3)
            4 -> context.resources.getDimension(R.dimen.textSize_4)
            else -> {
                context.resources.getDimension(R.dimen.textSize_0)
            }
        }
    }

    private fun getTopData(): TopItem {
        val randomNumber=getRandomNumber(1, 50)
      return  TopItem(randomNumber, false)
    }
    private fun getGridData():GridItem{
        val randomNumber=getRandomNumber(1, 50)
        return  GridItem(randomNumber, false)
    }

    /**
     * Both bounds are inclusive, so (1, 50) can yield 50; a min greater than max throws
     * IllegalArgumentException.
     */
    private fun getRandomNumber(min: Int, max: Int): Int {
        require(min <= max) { "Illegal Argument" }
        return (min..max).random()
    }

    private fun getFakeTopList(): ArrayList<TopItem> {
        val resList = ArrayList<TopItem>()
        for (i in 0 until 25) {
            resList.add(getTopData())
        }
        return resList
    }
    private fun getFakeGridList(): ArrayList<GridItem> {
        val resList = ArrayList<GridItem>()
        for (i in 0 until 25) {
            resList.add(getGridData())
        }
        return resList
    }
    fun getPos(): ArrayList<Int> {
        val random = Random
        val arr = ArrayList<Int>()
        var i = 0
        // Duplicates are drawn again without advancing i. The loop therefore ends with exactly ten
        // distinct values from 1 to 24, since nextInt(24) gives 0 to 23.
        while (i < 10) {
            val num = random.nextInt(24) + 1
            if (!arr.contains(num)) {
                arr.add(num)
                i++
            }
        }

        return arr
    }

    fun filterData(pos: ArrayList<Int>): ArrayList<TopItem>{
        val list= getFakeTopList()
        // Each position indexes the 25-item list, so a value above 24 would throw
        // IndexOutOfBoundsException.
        pos.forEach {
            list[it].isHighlighted=true
        }
        return list
    }

    fun filterDataGrid(pos: ArrayList<Int>): ArrayList<GridItem>{
        val list= getFakeGridList()
        pos.forEach {
            list[it].isHighlighted=true
        }
        return list
    }

    fun getPos2(): ArrayList<Int> {
        val random = Random
        val arr = ArrayList<Int>()
        var i = 0
        while (i < 10) {
            val num = random.nextInt(24) + 1
            // Logs the list before every draw, including draws rejected as duplicates.
            Log.d("Native Fingerprint RandomNumberNumber===>",arr.toString())
            if (!arr.contains(num)) {
                arr.add(num)
                i++
            }
        }

        Log.d("Native Fingerprint RandomNumber===>",arr.toString())
        return arr
    }


    fun reduseNumbersvalue(pos: ArrayList<Int> ): ArrayList<Int>{
        val list = ArrayList<Int>()
        Log.d("Native Fingerprint RandomNumber1===>",list.toString())
        // For example, 7 stays 7, 30 becomes 5 and 55 becomes 5. Values of 24 and below, including
        // negatives, pass through unchanged.
        pos.forEach {
            if (it <= 24) {
                list.add(it)
                return@forEach
            }
            if (it in 25..49) {
                list.add(it - 25)
                return@forEach
            }

            if (it >= 50) {
                // Only 50 is subtracted, so values of 75 or more stay at 25 or above.
                list.add(it - 50)
            }
        }
        Log.d("Native Fingerprint RandomNumber2===>",list.toString())
        return list
    }
}
