/*
 * RecyclerView adapter with one row per dish wrapper. Each row is inflated from the daily-menu
 * item layout, and its name and price labels are filled from the wrapper's dish. The holder keeps
 * the wrapper it was last bound to.
 */
package io.drasalio.app.controller.items.externalservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.drasalio.app.model.model.externalservice.dailymenu.ZomatoDailyMenuDishWrapper
import io.drasalio.drasalio2.R

/**
 * [RecyclerView.Adapter] that can display a [ZomatoDailyMenuDishWrapper].
 */
class ZomatoDailyMenuRecyclerViewAdapter(private val mValues: List<ZomatoDailyMenuDishWrapper>)
    : RecyclerView.Adapter<ZomatoDailyMenuRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_daily_menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes straight into mValues, so the count reported by getItemCount must
        // match the list.
        val item: ZomatoDailyMenuDishWrapper = mValues[position]
        holder.mView.run {
            findViewById<TextView>(R.id.label_dish_name).text = item.dish.name
            findViewById<TextView>(R.id.label_dish_price).text = item.dish.price
        }
        // The holder's item is null until its first bind and is replaced on every rebind of a
        // recycled holder.
        holder.mZomatoDailyMenuDish = item
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(val mView: View, var mZomatoDailyMenuDish: ZomatoDailyMenuDishWrapper? = null)
        : RecyclerView.ViewHolder(mView)
}
