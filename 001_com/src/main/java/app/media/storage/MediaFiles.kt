package app.media.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.CompressFormat.JPEG
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.storage2.MediaStorage
import kotlin.jvm.JvmStatic
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Файловые помощники для медиа: проверка существования, удаление, копирование
 * в/из Uri и File, сохранение Bitmap в Uri или файл, чтение байтов,
 * а также удобные генераторы имён и путей.
 */
@Suppress("unused")
object MediaFiles {
    /**
     * Проверяет существование файла по локальному пути или по content:// / file:// Uri.
     *
     * @param context контекст
     * @param path путь или строка Uri
     * @return true, если файл существует или удалось открыть дескриптор
     */
    @JvmStatic
    fun fileExists(context: Context, path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        if (!path.startsWith("content://", true) && !path.startsWith("file://", true)) {
            return File(path).exists()
        }
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = context.contentResolver.openFileDescriptor(Uri.parse(path), "r")
            // The descriptor is opened only to prove the Uri is readable and is closed in finally.
            // Only FileNotFoundException is caught here; other exceptions reach the caller.
            return descriptor != null
        } catch (ex: FileNotFoundException) {
            MediaStorage.logError(ex.message)
        } finally {
            closeQuietly(descriptor)
        }
        return false
    }

    /**
     * Возвращает последний сегмент пути/имени файла.
     *
     * @param path путь или content-uri
     * @return имя файла или null
     */
    @JvmStatic
    fun getFileName(path: String?): String? {
        if (path.isNullOrBlank()) return null
        // Content Uris give null rather than a name.
        return if (path.isContentUri()) null else File(path).name
    }

    /**
     * Возвращает расширение файла в нижнем регистре: часть после последней точки,
     * без параметров запроса после '?'.
     *
     * @param file путь или uri
     * @return строка расширения, напр. ".jpg"
     */
    @JvmStatic
    fun getFileExtension(file: String): String {
        var pStr = file
        // The query part is dropped before looking for the dot. For example, "a/b.JPG?x=1" gives
        // ".jpg". The result keeps the dot, and a string with no dot gives "".
        val q = file.indexOf('?')
        if (q != -1) {
            pStr = file.substring(0, q)
        }
        val i = pStr.lastIndexOf(".")
        var ext: String
        if (i != -1) {
            ext = pStr.substring(i)
            ext = ext.lowercase()
            return ext
        }
        return ""
    }

    /**
     * Создаёт/возвращает имя изображения: если name пуст — по времени.
     *
     * @param name желаемое имя
     * @return имя
     */
    @JvmStatic
    fun defaultImageName(name: String? = null): String {
        // A given name is returned as is; no extension is added.
        return if (name.isNullOrBlank())
            "IMG_" + System.currentTimeMillis() + ".jpeg"
        else
            name
    }

    /**
     * Создаёт/возвращает имя видео: если name пуст — по времени.
     *
     * @param name желаемое имя
     * @return имя
     */
    @JvmStatic
    fun defaultVideoName(name: String? = null): String {
        return if (name.isNullOrBlank())
            "VIDEO_" + System.currentTimeMillis() + ".mp4"
        else
            name
    }

    @JvmStatic
    fun existsCallback(
        context: Context,
        path: String?,
        callback: (Boolean) -> Unit,
    ) {
        // Defaults to delivering the result through MediaStorage.executor.
        existsCallbackOnThread(context, path, true, callback)
    }

    /**
     * Проверяет существование файла в фоновом пуле и передаёт результат в callback
     * (на главном исполнителе, если isMain).
     */
    @JvmStatic
    fun existsCallbackOnThread(
        context: Context,
        path: String?,
        isMain: Boolean = true,
        callback: (Boolean) -> Unit,
    ) {
        // fileExists runs on MediaStorage.threadPool. When isMain is false, the callback also runs
        // on that pool thread.
        MediaStorage.getThreadPool().execute {

            val isContent = fileExists(context, path)


            if (!isMain) {
                callback(isContent)
            } else {
                MediaStorage.getExecutor().execute {
                    callback(isContent)
                }
            }

        }

    }


    /**
     * Создаёт директорию (если требуется).
     *
     * @param dir каталог
     */
    @JvmStatic
    fun ensureDirectory(dir: File?) {
        if (dir != null && !dir.exists()) {
            // mkdirs also creates missing parents. Its result is not checked, so the directory may
            // still be absent afterwards.
            dir.mkdirs()
        }
    }

    /**
     * Читает поток Uri в массив байтов.
     *
     * @param context контекст
     * @param path    Uri
     * @return байты или null при ошибке/отсутствии
     */
    @JvmStatic
    fun readBytes(context: Context, path: Uri?): ByteArray? {
        if (path == null) return null

        return try {
            // A null stream from the resolver gives null. Any exception, not only IOException, is
            // logged and gives null.
            val input = context.contentResolver.openInputStream(path) ?: return null
            input.use {
                input.source().buffer().use { buffer ->
                    buffer.readByteArray()
                }
            }
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            null
        }
    }

    /**
     * Читает файл в массив байтов.
     *
     * @param file файл
     * @return байты или null
     */
    @JvmStatic
    fun readBytes(file: File?): ByteArray? {
        if (file == null) return null

        return try {
            file.source().buffer().use { buffer ->
                buffer.readByteArray()
            }
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            null
        }
    }

    /**
     * Безопасно освобождает Bitmap.
     *
     * @param bitmap изображение
     */
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // Skips bitmaps that are already recycled, so calling this twice is harmless.
        if (bitmap == null) return
        if (bitmap.isRecycled) return
        bitmap.recycle()
    }

    /**
     * Сохраняет Bitmap в Uri в заданном формате.
     *
     * @param context    контекст
     * @param bitmap     изображение
     * @param format     формат (например, Bitmap.CompressFormat.JPEG)
     * @param needRecycle освобождать ли bitmap после записи
     * @param uri        конечный Uri
     * @return true, если запись успешна
     */
    @JvmStatic
    fun saveBitmapToUri(
        context: Context,
        bitmap: Bitmap?,
        format: CompressFormat,
        needRecycle: Boolean = false,
        uri: Uri?
    ): Boolean {
        // Every exception from compressBitmapToUri becomes false. kb stays at 0 here, so there is
        // no size limit.
        try {
            return compressBitmapToUri(
                context = context,
                bitmap = bitmap,
                format = format,
                needRecycle = needRecycle,
                uri = uri
            )
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            return false
        }
    }

    @JvmStatic
    fun saveJpegToUri(
        context: Context,
        bitmap: Bitmap?,
        uri: Uri?
    ): Boolean {
        // JPEG at quality 100, and the bitmap is not recycled.
        return saveBitmapToUri(context,bitmap,JPEG,false,uri);
    }

    /**
     * Упрощённое сохранение Bitmap в файл.
     *
     * @param bitmap     изображение
     * @param format     формат
     * @param needRecycle освобождать ли bitmap после записи
     * @param file       целевой файл
     * @return true, если запись успешна
     */
    @JvmStatic
    fun saveBitmapToFile(
        bitmap: Bitmap?,
        format: CompressFormat,
        needRecycle: Boolean = false,
        file: File?
    ): Boolean {
        try {
            return compressBitmapToFile(
                bitmap = bitmap,
                format = format,
                needRecycle = needRecycle,
                file = file
            )
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            return false
        }
    }

    @JvmStatic
    fun saveJpegToFile(
        bitmap: Bitmap?,
        file: File?
    ): Boolean {
        return saveBitmapToFile(bitmap,JPEG,false,file);
    }

    /**
     * Сохраняет Bitmap в Uri, при заданном kb снижая качество до нужного размера.
     *
     * @param context    контекст
     * @param bitmap     изображение
     * @param format     формат (например, Bitmap.CompressFormat.JPEG)
     * @param needRecycle освобождать ли bitmap после записи
     * @param uri        конечный Uri
     * @param kb итоговый вес в кб (0 — без ограничения)
     * @return true, если запись успешна
     */
    @Throws(Exception::class)
    @JvmStatic
    fun compressBitmapToUri(
        context: Context,
        bitmap: Bitmap?,
        format: CompressFormat,
        needRecycle: Boolean = false,
        uri: Uri?,
        kb: Int = 0
    ): Boolean {
        if (bitmap == null || uri == null) return false
        // перевод в байты = x КБ * 1024 байт.
        var stream: OutputStream? = null
        var quality = 100;
        try {
            // A kb of 0 means no size limit, so quality stays at 100 and no trial encodes are
            // made.
            if (kb != 0) {
                val os = ByteArrayOutputStream()
                bitmap.compress(format, quality, os);
                var byteArr: ByteArray = os.toByteArray()
                // Re-encodes until the JPEG/PNG/WEBP bytes fit in kb * 1024 bytes, lowering
                // quality by a step that depends on the current size. For example, with kb = 500
                // and a first encode of 6000 KB, the step is 40 and quality drops to 60. If the
                // next encode gives 3000 KB, the step is 20 and quality drops to 40, and so on.
                while (byteArr.size > kb * 1024 && quality > 0) {
                    // Integer division, so 2047 bytes count as 1 KB when choosing the step.
                    val saveSize = byteArr.size / 1024;
                    val step = getCompressFactor(saveSize)
                    os.reset()
                    quality = (quality - step).coerceAtLeast(0);
                    bitmap.compress(format, quality, os);
                    byteArr = os.toByteArray();
                }
            }
            stream = context.contentResolver.openOutputStream(uri)
            if (stream == null) return false
            // The bitmap is encoded once more at the chosen quality straight into the stream. The
            // byte array from the loop is only used to measure the size.
            bitmap.compress(format, quality, stream)
            stream.flush()
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            // The cause is wrapped in a plain Exception. saveBitmapToUri catches it and turns it
            // into false.
            throw java.lang.Exception(e)
        } finally {
            closeQuietly(stream)
            // This runs in finally, so the bitmap is recycled on success, on failure and when
            // openOutputStream returns null. The early return for a null bitmap or uri happens
            // before the try block, so it never recycles.
            if (needRecycle) {
                recycleBitmap(bitmap)
            }
        }
        return true
    }

    /**
     * Получает шаг уменьшения качества в зависимости от размера (КБ).
     *
     * @param size текущий размер изображения в KB
     * @return шаг уменьшения качества от 10 до 60
     */
    private fun getCompressFactor(size: Int): Int {
        return when {
            // Thresholds are in KB: 10 * 1024 KB is 10 MB. Larger files take bigger quality steps,
            // so fewer trial encodes are needed.
            size > 10 * 1024 -> 60 // Если размер больше 10MB, уменьшить на 60
            size > 5 * 1024 -> 40  // Если размер больше 5MB, уменьшить на 40
            size > 2 * 1024 -> 20  // Если размер больше 2MB, уменьшить на 20
            else -> 10             // Для остальных случаев уменьшить на 10
        }
    }

    /**
     * Сохраняет Bitmap в файл с максимальным качеством.
     *
     * @param bitmap     изображение
     * @param format     формат
     * @param needRecycle освобождать ли bitmap после записи
     * @param file       файл назначения
     * @param kb         не используется
     * @return true, если запись успешна
     */
    @Throws(Exception::class)
    @JvmStatic
    fun compressBitmapToFile(
        bitmap: Bitmap?,
        format: CompressFormat,
        needRecycle: Boolean = false,
        file: File?,
        kb: Int = 0
    ): Boolean {
        // kb is ignored; the file is always written at quality 100. FileOutputStream truncates an
        // existing file.
        if (bitmap == null || file == null) return false
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            bitmap.compress(format, 100, os)
            os.flush()
            return true
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            throw java.lang.Exception(e)
        } finally {
            // The stream is closed before the bitmap is recycled. Recycling happens whether or not
            // compress succeeded.
            closeQuietly(os)
            if (needRecycle) {
                recycleBitmap(bitmap)
            }
        }
    }

    /**
     * Разрешает вложенный путь (поддержка ведущего '/' у относительных путей).
     *
     * @param base базовый файл/директория
     * @param path путь относительно base
     * @return результирующий файл
     */
    @JvmStatic
    fun resolveChild(base: File?, path: String?): File? {
        if (path.isNullOrBlank()) return base
        // One leading separator is stripped, because Kotlin's File.resolve returns a rooted path
        // unchanged instead of placing it under base. A null base gives null.
        return if (path.startsWith(File.separator))
            base?.resolve(path.substring(1))
        else
            base?.resolve(path)
    }

    /**
     * Копирует содержимое Uri в файл.
     *
     * @param context контекст
     * @param uri     источник
     * @param to      назначение
     * @return true, если копирование завершено
     */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri?, to: File?): Boolean {
        if (to == null) return false
        if (uri == null) return false
        try {
            val ins = context.contentResolver.openInputStream(uri)
            // copyStream closes both streams. A null input stream from the resolver gives false.
            if (ins != null) {
                val fos = try { FileOutputStream(to) } catch (e: Exception) { closeQuietly(ins); throw e }
                return copyStream(ins, fos)
            }
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
        }
        return false
    }

    /**
     * Формирует путь объединением пути и дочернего относительного.
     *
     * @param firstPath базовый путь
     * @param path дочерний (может начинаться с '/')
     * @return объединённый путь
     */
    @JvmStatic
    fun joinPath(firstPath: String, path: String?): String {
        if (path.isNullOrBlank()) return firstPath
        // A leading separator in path is kept as the joiner, so "a" + "/b" gives "a/b", not
        // "a//b". A null or blank path returns firstPath unchanged.
        return if (path.startsWith(File.separator))
            firstPath + path
        else
            firstPath + File.separator + path
    }

    /**
     * Копирует файл в Uri, перехватывая исключения и возвращая false.
     *
     * @param context контекст
     * @param from    источник
     * @param to      назначение
     * @return true — успешно
     */
    @JvmStatic
    fun copyFileToUriSafely(context: Context, from: File?, to: Uri?): Boolean {
        try {
            return copyFileToUri(context, from, to)
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            return false
        }
    }

    /**
     * Копирует файл по источнику/назначению (через Okio).
     *
     * @param inputFile  источник
     * @param outputFile назначение
     * @return true — успешно
     */
    @Throws(IOException::class)
    @JvmStatic
    fun copyFile(inputFile: File, outputFile: File): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            source = inputFile.source().buffer()
            sink = outputFile.sink().buffer()
            // writeAll reads the source until it is exhausted. The output file is truncated first
            // by sink().
            sink.writeAll(source)
            sink.flush()
            return true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            // The IOException is logged and then rethrown wrapped. copyFileSafely turns it into
            // false.
            throw IOException(e)
        } finally {
            closeQuietly(source)
            closeQuietly(sink)
        }
    }

    /**
     * Безопасная обёртка над {@link #copyFile(File, File)}.
     *
     * @param from источник
     * @param to   назначение
     * @return true — успешно, false — ошибка
     */
    @JvmStatic
    fun copyFileSafely(from: File?, to: File?): Boolean {
        try {
            // Goes through copyFileIfPresent, so a null argument gives false instead of throwing.
            // Only IOException is caught.
            return copyFileIfPresent(from, to)
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            return false
        }
    }

    /**
     * Копирует из InputStream в OutputStream через Okio; оба потока закрываются.
     *
     * @param inputStream  стрим-источник
     * @param outputStream стрим-назначение
     * @return true — успешно
     */
    @Throws(IOException::class)
    @JvmStatic
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            source = inputStream.source().buffer()
            sink = outputStream.sink().buffer()
            sink.writeAll(source)
            sink.flush()
            return true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            throw IOException(e)
        } finally {
            closeQuietly(source)
            closeQuietly(sink)
            // The caller's streams are closed here as well, so ownership of both passes to this
            // method. They are closed even if wrapping them failed before assignment.
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }
    }

    /**
     * Копирует файл в Uri назначения.
     *
     * @param context контекст
     * @param from    источник
     * @param to      назначение
     * @return true — успешно
     */
    @Throws(Exception::class)
    @JvmStatic
    fun copyFileToUri(context: Context, from: File?, to: Uri?): Boolean {
        if (from == null) return false
        if (to == null) return false
        try {

            val os = context.contentResolver.openOutputStream(to)
            if (os == null) return false
            // copyStream takes ownership of both streams and closes them.
            val fis = try { FileInputStream(from) } catch (e: Exception) { closeQuietly(os); throw e }
            return copyStream(fis, os)

        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            // Wrapped in a plain Exception; copyFileToUriSafely turns it into false.
            throw java.lang.Exception(e)
        }
    }

    /**
     * Копирует поток Okio {@link Source} в OutputStream; оба закрываются.
     *
     * @param source       источник okio
     * @param outputStream назначение
     * @return true — успешно
     */
    @Throws(IOException::class)
    @JvmStatic
    fun copySourceToStream(source: Source, outputStream: OutputStream): Boolean {
        var bufferedSource: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            bufferedSource = source.buffer()
            sink = outputStream.sink().buffer()
            sink.writeAll(bufferedSource)
            sink.flush()
            return true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            throw IOException(e)
        } finally {
            closeQuietly(bufferedSource)
            closeQuietly(sink)
            // The caller's Source and OutputStream are always closed, so neither can be reused
            // after this call.
            closeQuietly(source)
            closeQuietly(outputStream)
        }
    }

    /**
     * Копирует файл, если оба аргумента ненулевые.
     *
     * @param from источник
     * @param to   назначение
     * @return true — успешно
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFileIfPresent(from: File?, to: File?): Boolean {
        if (from != null && to != null) return copyFile(from, to)
        return false
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Only IOException is swallowed; any other exception from close propagates.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Безопасно записывает Okio {@link Source} в Uri.
     *
     * @param context контекст
     * @param source  источник
     * @param to      назначение
     * @return true — успешно
     */
    @JvmStatic
    fun writeSourceToUriSafely(context: Context, source: Source?, to: Uri?): Boolean {
        try {
            return writeSourceToUri(context, source, to)
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            return false
        }
    }

    /**
     * Возвращает файл во временной папке {@code <cache>/Temp}.
     *
     * @param context контекст
     * @param fileName имя файла
     * @return ссылка на файл во временной папке кеша
     */
    @JvmStatic
    fun getTempFile(context: Context, fileName: String): File? {
        // resolve only builds the path. No file is created here.
        return context.cacheDir("/Temp").resolve(fileName)
    }

    /**
     * Безопасно записывает Okio {@link Source} в файл.
     *
     * @param source источник
     * @param to     назначение-файл
     * @return true — успешно
     */
    @JvmStatic
    fun writeSourceToFileSafely(source: Source?, to: File?): Boolean {
        try {
            return writeSourceToFile(source, to)
        } catch (e: IOException) {
            // Only IOException becomes false; other exceptions from writeSourceToFile reach the
            // caller.
            MediaStorage.logError(e.message)
            return false
        }
    }

    @JvmStatic
    fun getFileInCacheDir(context: Context, dir: String?, fileName: String): File? {
        return context.cacheDir(dir).resolve(fileName)
    }

    /**
     * Записывает Okio {@link Source} в Uri назначения.
     *
     * @param context контекст
     * @param source  источник
     * @param to      назначение
     * @return true — успешно
     */
    @Throws(Exception::class)
    @JvmStatic
    fun writeSourceToUri(context: Context, source: Source?, to: Uri?): Boolean {
        if (source == null) return false
        if (to == null) return false
        val os = context.contentResolver.openOutputStream(to)
        // copySourceToStream closes both the source and the output stream. A null stream from the
        // resolver gives false.
        if (os != null) return copySourceToStream(source, os)
        return false
    }

    /**
     * Возвращает файл во временной папке {@code <files>/Temp}.
     *
     * @param context контекст
     * @param fileName имя файла
     * @return ссылка на файл во временной папке в хранилище файлов
     */
    @JvmStatic
    fun getTempFileInFilesDir(context: Context, fileName: String): File? {
        return context.filesDir("/Temp").resolve(fileName)
    }

    /**
     * Записывает Okio {@link Source} в заданный {@link File}.
     *
     * @param source источник
     * @param to     назначение-файл
     * @return true — успешно
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeSourceToFile(source: Source?, to: File?): Boolean {
        if (source == null) return false
        if (to == null) return false
        // FileOutputStream truncates or creates the target. The stream is closed by
        // copySourceToStream.
        return copySourceToStream(source, FileOutputStream(to))
    }

    @JvmStatic
    fun getFileInFilesDir(context: Context, dir: String?, fileName: String): File? {
        return context.filesDir(dir).resolve(fileName)
    }

    @JvmStatic
    fun getFileInExternalDir(context: Context, dir: String?, fileName: String): File? {
        // Gives null when externalCacheDir(dir) is null.
        return context.externalCacheDir(dir)?.resolve(fileName)
    }

    @JvmStatic
    fun getFileInDataDir(context: Context, dir: String?, fileName: String): File? {
        // Gives null when dataDir(dir) is null.
        return context.dataDir(dir)?.resolve(fileName)
    }


    // ---------- Генераторы имён/путей ----------

    /**
     * Создаёт файл под изображение в внешнем каталоге кэша пакета.
     *
     * @param context контекст
     * @param dir     подкаталог (null — корень)
     * @param type    расширение (по умолчанию ".jpeg")
     * @return файл изображения
     */
    @JvmStatic
    fun createImageFile(context: Context, dir: String?, type: String? = null): File? {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".jpeg"
        // The name comes from System.currentTimeMillis, so two calls in the same millisecond
        // produce the same file.
        return getFileInExternalDir(context, dir, "IMG_" + System.currentTimeMillis() + expType)
    }

    /**
     * Создаёт файл под изображение в каталоге данных пакета.
     *
     * @param context контекст
     * @param dir     подкаталог (null — корень)
     * @param type    расширение (по умолчанию ".jpeg")
     * @return файл изображения
     */
    @JvmStatic
    fun createImageFileInDataDir(context: Context, dir: String?, type: String? = null): File? {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".jpeg"
        return getFileInDataDir(context, dir, "IMG_" + System.currentTimeMillis() + expType)
    }

    /**
     * Создаёт файл под видео в внешнем каталоге кэша пакета.
     *
     * @param context контекст
     * @param dir     подкаталог (null — корень)
     * @param type    расширение (по умолчанию ".mp4")
     * @return файл видео
     */
    @JvmStatic
    fun createVideoFile(context: Context, dir: String?, type: String? = null): File? {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".mp4"
        return getFileInExternalDir(context, dir, "VIDEO_" + System.currentTimeMillis() + expType)
    }

    /**
     * Создаёт файл под видео в каталоге данных пакета.
     *
     * @param context контекст
     * @param dir     подкаталог (null — корень)
     * @param type    расширение (по умолчанию ".mp4")
     * @return файл видео
     */
    @JvmStatic
    fun createVideoFileInDataDir(context: Context, dir: String?, type: String? = null): File? {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".mp4"
        return getFileInDataDir(context, dir, "VIDEO_" + System.currentTimeMillis() + expType)
    }

    /**
     * Удаляет файл по пути/Uri.
     *
     * @param context контекст
     * @param path    путь или content-uri
     */
    @JvmStatic
    fun deleteFile(context: Context, path: String?) {
        if (path.isNullOrBlank()) return
        // Content Uris are deleted through ContentResolver; every other string is treated as a
        // file path.
        if (path.isContentUri()) deleteUri(context, Uri.parse(path))
        else deleteFile(File(path))
    }

    /**
     * Удаляет файл, если это обычный файл и он существует.
     *
     * @param file файл
     */
    @JvmStatic
    fun deleteFile(file: File?) {
        if (file != null) {
            // Directories are never deleted, and the result of delete is ignored.
            if (file.isFile && file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Удаляет элемент по Uri.
     *
     * @param context контекст
     * @param path    Uri
     * @return количество удалённых строк
     */
    @JvmStatic
    fun deleteUri(context: Context, path: Uri?): Int {
        // Returns the number of rows the provider deleted; a null Uri gives 0.
        if (path != null) return context.contentResolver.delete(path, null, null)
        return 0
    }

    /**
     * Удаляет изображение по имени через MediaStore.
     *
     * @param context контекст
     * @param name    имя изображения
     * @return количество удалённых строк
     */
    @JvmStatic
    fun deleteImageByName(context: Context, name: String?): Int {
        if (name.isNullOrBlank()) return 0
        // The name is bound as a selection argument, so quotes in it are not read as SQL. Every
        // image with that display name on the external volume is deleted.
        val where = MediaStore.Images.Media.DISPLAY_NAME + "=?"
        val params: Array<String> = arrayOf(name)
        return context.contentResolver.delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            where,
            params
        )
    }

    /**
     * Генерирует имя изображения с меткой времени и расширением.
     *
     * @param type расширение (по умолчанию ".jpeg")
     * @return имя изображения
     */
    @JvmStatic
    fun createImageName(type: String? = null): String {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".jpeg"
        // type is appended as given, so it must include the dot: "png" gives "IMG_<millis>png".
        return "IMG_" + System.currentTimeMillis() + expType
    }

    /**
     * Генерирует имя видео с меткой времени и расширением.
     *
     * @param type расширение (по умолчанию ".mp4")
     * @return имя видео-файла
     */
    @JvmStatic
    fun createVideoName(type: String? = null): String {
        var expType = type
        if (expType.isNullOrBlank()) expType = ".mp4"
        // The same millisecond rule applies, so names from the same instant collide.
        return "VIDEO_" + System.currentTimeMillis() + expType
    }

}
