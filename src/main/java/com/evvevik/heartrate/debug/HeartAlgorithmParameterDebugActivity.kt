/*
 * Shows and edits the locally stored algorithm parameters of one scenario at a time. The screen
 * closes at once unless LocalAlgorithmParameters allows overrides. Otherwise a list shows a header
 * row for the chosen scenario, then each parameter with its default. Switching scenario, resetting
 * all values or editing one value writes through LocalAlgorithmParameters and then calls reload.
 * Reload rebuilds the rows from the store, so the list shows only saved state.
 */
package com.evvevik.heartrate.debug

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.R
import com.evvevik.heartrate.algorithm.LocalAlgorithmParameters
import com.evvevik.heartrate.databinding.HrActivityHeartAlgorithmParameterDebugBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel

internal class HeartAlgorithmParameterDebugActivity :
    VBActivity<HrActivityHeartAlgorithmParameterDebugBinding, VBBlankViewModel>(), View.OnClickListener {

    /**
     * Starts on the first scenario, so the scenario list must not be empty or first() throws.
     */
    private var scenario = LocalAlgorithmParameters.scenarios.first()
    private val rows = ParameterAdapter()

    override fun initData() {
        // Checked before any binding setup, so nothing is wired when overrides are off.
        if (!LocalAlgorithmParameters.allowsOverrides) {
            AIHeartRouter.close(this)
            return
        }
        mDataBinding.v = this
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = rows
        mDataBinding.tvTitle.setOnClickListener { selectScenario() }
        reload()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            // After confirmation, the reset clears only the current scenario's code, then reloads.
            mDataBinding.tvDeleteAll.id -> AlertDialog.Builder(this)
                .setMessage(R.string.hr_algorithm_debug_reset_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    LocalAlgorithmParameters.reset(scenario.code)
                    reload()
                }
                .show()
        }
    }

    private fun selectScenario() {
        val scenarios = LocalAlgorithmParameters.scenarios
        AlertDialog.Builder(this)
            .setTitle(R.string.hr_algorithm_debug_title)
            .setItems(scenarios.map { it.name }.toTypedArray()) { _, i -> scenario = scenarios[i]; reload() }
            .show()
    }

    private fun reload() {
        mDataBinding.tvTitle.text = scenario.name
        // Values become strings so the adapter and the edit dialog work with text; the map's
        // iteration order sets the row order.
        rows.values = LocalAlgorithmParameters.parameters(scenario.code).entries.map { it.key to it.value.toString() }
        rows.notifyDataSetChanged()
    }

    private fun edit(key: String, value: String) {
        val input = EditText(this).apply { setText(value) }
        val dialog = AlertDialog.Builder(this).setTitle(key).setMessage(R.string.hr_algorithm_debug_next)
            .setView(input).setNegativeButton(android.R.string.cancel, null)
            .setNeutralButton(R.string.hr_algorithm_debug_reset) { _, _ ->
                LocalAlgorithmParameters.save(scenario.code, key, scenario.defaults.getValue(key).toString())
                reload()
            }
            .setPositiveButton(android.R.string.ok, null).create()
        // The positive button is rewired after show, so a rejected value keeps the dialog open
        // with an error instead of closing it automatically.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Dismisses the dialog only when save accepts the text; a false result marks the
                // input field with an error.
                if (LocalAlgorithmParameters.save(scenario.code, key, input.text.toString())) {
                    toast(getString(R.string.hr_algorithm_debug_saved))
                    reload()
                    dialog.dismiss()
                } else input.error = getString(R.string.hr_algorithm_debug_invalid)
            }
        }
        dialog.show()
    }

    override fun createObserver() {}

    private inner class ParameterAdapter : RecyclerView.Adapter<Row>() {
        var values: List<Pair<String, String>> = emptyList()

        /**
         * One extra row for the scenario header at position 0.
         */
        override fun getItemCount(): Int = values.size + 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val detail = holder.itemView.findViewById<TextView>(android.R.id.text2)
            if (position == 0) {
                title.text = scenario.name
                detail.setText(R.string.hr_algorithm_debug_next)
                holder.itemView.setOnClickListener { selectScenario() }
                return
            }
            // Parameter rows are shifted by one to make room for the header, so position 1 shows
            // values[0].
            val (key, value) = values[position - 1]
            title.text = key
            // Shows the current value beside the default; getValue throws if parameters holds a
            // key that defaults lacks.
            detail.text = getString(R.string.hr_algorithm_debug_value, value, scenario.defaults.getValue(key).toString())
            holder.itemView.setOnClickListener { edit(key, value) }
        }
    }

    private class Row(view: View) : RecyclerView.ViewHolder(view)
}
