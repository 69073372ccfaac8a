package ui.taskstatus

/**
 * Navigator type of TaskStatusViewModelFactory; the factory's view model calls nothing on it.
 */
interface TaskStatusViewModel2
