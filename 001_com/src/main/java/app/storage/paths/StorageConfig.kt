/*
 * Holds storage paths derived from one root directory, plus optional executors and a UI handler
 * for callers to read.
 */
package app.storage.paths

import android.os.Environment
import cn.talvafen.lib.storage.IUIHandler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class StorageConfig(rootDir: String = "appdata") {
    var rootDir: String = rootDir
    /**
     * The subfolder paths are built once at construction, so assigning rootDir later leaves them
     * pointing under the old root.
     */
    var downloadsDir: String = "$rootDir/${Environment.DIRECTORY_DOWNLOADS}"
    var picturesDir: String = "$rootDir/${Environment.DIRECTORY_PICTURES}"
    var moviesDir: String = "$rootDir/${Environment.DIRECTORY_MOVIES}"
    var musicDir: String = "$rootDir/${Environment.DIRECTORY_MUSIC}"
    var executor: Executor? = null
    var executorService: ExecutorService? = null
    var uiHandler: IUIHandler? = null
}
