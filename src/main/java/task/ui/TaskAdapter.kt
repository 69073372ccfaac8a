/*
 * Shows a list of TaskData states in a RecyclerView, with one data-bound row per state. A tap on a
 * row first passes that state, the task map and the view model to the optional presenter, and then
 * tells the required listener.
 */
package task.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TaskStatusBinding
import dataRepository.database.models.TaskData
import ma.dista.R
import ui.taskstatus.TaskActionPresenter
import ui.taskstatus.TaskStatusViewModel
import holder.BaseViewHolder

/**
 * possibleStates supplies both the item count and the row for each position.
 */
class TaskAdapter(
    private val possibleStates: ArrayList<TaskData>,
    private val context: Context?,
    private val taskDataMap: HashMap<String, Any>,
    private val actionPresenter: TaskActionPresenter?,
    private val viewModel: TaskStatusViewModel,
    private val possibleStateListener: OnStateClickListener
) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    interface OnStateClickListener {
        fun onStateSelected(stateData: TaskData)
    }

    class TaskViewHolder(val binding: TaskStatusBinding) :
        BaseViewHolder<TaskData>(binding.root) {

        fun bind(taskData: TaskData) {
            binding.setTaskData(taskData)
        }
    }


    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // The state is captured when the row is bound, so a later click acts on that row's data,
        // and rebinding replaces the click listener.
        val stateData = possibleStates[position]
        holder.bind(stateData)
        holder.binding.container.setOnClickListener {
            // When actionPresenter is null the action is skipped, but the listener below is still
            // notified.
            actionPresenter?.handleAction(
                taskDataMap,
                0,
                stateData,
                viewModel
            )
            // Runs after handleAction returns, so the listener sees the state only after the
            // presenter has handled it.
            possibleStateListener.onStateSelected(stateData)
        }
    }


    override fun getItemCount() = possibleStates.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<TaskStatusBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_possible_states,
            parent,
            false
        )
        return TaskViewHolder(binding)
    }
}
