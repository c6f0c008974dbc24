package cn.cynevel.insight.launchpipeline.core.task

/**
 * A named place for one Task: dependencies are declared on refs, and the Task attaches itself to
 * its ref when it is built.
 */
class TaskRef(val name: String) {
    var task: Task? = null
}
