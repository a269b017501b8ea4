/*
 * A MagicIndicator pager indicator that draws a centred row of small translucent dots plus a white
 * capsule over the selected page. Sizes are given in dp and converted to pixels once, at
 * construction. The host must call setCount to get any drawing, and onPageSelected to move the
 * capsule. Scroll progress and position data are ignored, so the capsule jumps between dots rather
 * than sliding. The view's height is always indicatorHeight, whatever the parent asks for.
 */
package com.torteren.secondmoveliveproject.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class CapsuleIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), IPagerIndicator {

    /**
     * While this stays 0, onDraw draws nothing.
     */
    private var count = 0
    private var currentPosition = 0

    // Design properties
    private var dotSize = 4f // dp
    private var indicatorHeight = 16f // dp, also the width of the active capsule
    private var dotSpacing = 10f // dp

    private var dotPaint: Paint? = null
    private var selectedPaint: Paint? = null

    init {
        // dp values become pixels here. At density 3, the dot is 12px, the height is 48px and the
        // spacing is 30px.
        val density = context.resources.displayMetrics.density
        dotSize *= density
        indicatorHeight *= density
        dotSpacing *= density

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#45ffffff")
        }

        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    /**
     * Tab positions are not used. Dot placement comes only from this view's own width and count.
     */
    override fun onPositionDataProvide(items: MutableList<PositionData>?) {

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        
        val cy = height / 2f
        val totalWidth = width.toFloat()
        
        // Calculate total indication area
        val contentWidth = (count - 1) * (dotSize + dotSpacing) + dotSize
        val startX = (totalWidth - contentWidth) / 2f

        // Draw inactive/normal dots
        for (i in 0 until count) {
            val cx = startX + i * (dotSize + dotSpacing)
            canvas.drawCircle(cx, cy, dotSize / 2f, dotPaint!!)
        }

        // Draw active capsule
        val activeX = startX + currentPosition * (dotSize + dotSpacing)
        
        // The capsule is indicatorHeight wide and one dot tall. At density 1 that is a 16x4
        // rectangle spanning activeX-8 to activeX+8.
        val capsuleWidth = indicatorHeight
        val capsuleHeight = dotSize
        
        val rect = RectF(
            activeX - capsuleWidth / 2f,
            cy - capsuleHeight / 2f,
            activeX + capsuleWidth / 2f,
            cy + capsuleHeight / 2f
        )
        
        // The corner radius (24 at density 1) is far larger than half the capsule height, so both
        // ends come out fully rounded.
        canvas.drawRoundRect(rect, dotSize * 6, dotSize * 6, selectedPaint!!)
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored. The width simply takes the spec's size.
        val height = indicatorHeight.toInt()
        setMeasuredDimension(width, height)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // The position is stored as given and only a redraw is requested. The layout does not
        // depend on it.
        currentPosition = position
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count
        // The measured size does not depend on count. The invalidate is what repaints with the new
        // number of dots.
        requestLayout()
        invalidate()
    }
}
