/*
 * Holds static image and file helpers in a companion object, with no mutable state beyond constant
 * values. The watermark path runs from applyWatermark, which decodes the image, through
 * drawWatermarkText, which builds the caption from the media metadata, and back to applyWatermark,
 * which recompresses the result as JPEG over the original file. saveAsPdf renders one image as a
 * single-page PDF in the DOCUMENTS directory. The remaining helpers copy files and directory
 * trees, list, filter and delete files by extension, report sizes, read whole files, and read or
 * write named files under the app cache directory.
 */
package app.io

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.provider.MediaStore
import android.widget.Toast
import app.helpers.AndroidHelpers
import app.helpers.BitmapLoader
import app.helpers.WatermarkBuilder
import dataRepository.backend.coreAPI.configurations.appConfig.WaterMarkInfo
import dataRepository.beans.MediaBean
import dataRepository.enums.DateWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.channels.FileChannel
import java.nio.file.Files
import utils.BaseApplication

class ImageFileUtils {

    companion object {

        /**
         * Binary units, each 1024 times the previous one. They are BigInteger because a zettabyte,
         * 2^70, and a yottabyte exceed Long's maximum of about 9.2e18, while an exabyte, 2^60,
         * still fits.
         */
        private val KILOBYTE = BigInteger.valueOf(1024)
        private val MEGABYTE = KILOBYTE.multiply(KILOBYTE)
        private val GIGABYTE = KILOBYTE.multiply(MEGABYTE)
        private val TERABYTE = KILOBYTE.multiply(GIGABYTE)
        private val PETABYTE = KILOBYTE.multiply(TERABYTE)
        private val EXABYTE = KILOBYTE.multiply(PETABYTE)
        private val ZETTABYTE = KILOBYTE.multiply(EXABYTE)
        private val YOTTABYTE = KILOBYTE.multiply(ZETTABYTE)

        /**
         * An empty `File` array.
         */
        private val EMPTY_FILES = arrayOf<File>()

        /**
         * Concatenates one piece of text per token with no separator added between them. Any token
         * that is not a known key is appended literally, so separators must be supplied as tokens
         * of their own.
         */
        private fun drawWatermarkText(watermarkInfo: WaterMarkInfo?, originalBitmap: Bitmap, mediaBean: MediaBean?): Bitmap {
            var builder = StringBuilder()
            if (AndroidHelpers.isNotNull(watermarkInfo)) {
                // Every metadata key dereferences mediaBean, so a non-null watermarkInfo with such
                // keys requires a non-null mediaBean.
                for (key in watermarkInfo!!.text) {
                    when (key) {
                        "COORDINATES" -> {
                            val latLang = mediaBean!!.coordinate
                            builder.append(latLang.latitude).append(", ").append(latLang.longitude)
                        }
                        "FILE_NAME" -> builder.append(mediaBean!!.fileName)
                        "TIME" -> builder.append(DateWrapper.getStringFromFormat(DateWrapper.hh_mm_a, mediaBean!!.date))
                        "DATE" -> builder.append(DateWrapper.getStringFromFormat(DateWrapper.dd_MMM_yyyy, mediaBean!!.date))
                        "DATE_TIME" -> builder.append(DateWrapper.getStringFromFormat(DateWrapper.MMM_d_yyyy_hh_mm_a, mediaBean!!.date))
                        "FILE_DIMENSIONS" -> builder.append(mediaBean!!.width).append(" x ").append(mediaBean.height)
                        "APP_NAME" -> {
                            // The value is looked up under the key "APP_NAME". Later tokens still
                            // append after it, so ["DATE", " | ", "APP_NAME", "TIME"] yields the
                            // app name followed directly by the time.
                            val appName = BaseApplication.getMappingValueByKey(key)
                            if (AndroidHelpers.isNotEmptyString(appName)) {
                                // The app name replaces everything collected so far
                                builder = StringBuilder(appName)
                            }
                        }
                        else -> builder.append(key)
                    }
                }
            }
            // Position and text size come from watermarkInfo, and the caption is drawn by
            // WatermarkBuilder, whose returned bitmap replaces the original in the caller.
            return WatermarkBuilder(originalBitmap).withPosition(watermarkInfo!!.position).withTextSize(watermarkInfo.textSize).drawText(builder.toString())
        }

        /**
         * Overwrites the image file in place and returns the same File on every path. It returns
         * null only when mediaBean or its file is null. If the file does not exist, it is returned
         * untouched.
         */
        @JvmStatic
        fun applyWatermark(context: Context, watermarkInfo: WaterMarkInfo?, mediaBean: MediaBean?): File? {
            val imgFile = mediaBean?.file
            if (imgFile != null && imgFile.exists()) {
                try {
                    val baos = ByteArrayOutputStream()
                    var originalBitmap = MediaStore.Images.Media.getBitmap(context.applicationContext.contentResolver, AndroidHelpers.getFileUri(context.applicationContext, imgFile))
                    if (AndroidHelpers.isNotNull(watermarkInfo)) {
                        originalBitmap = drawWatermarkText(watermarkInfo, originalBitmap, mediaBean)
                    }
                    // The configured value is a compression percentage that is converted to a JPEG
                    // quality. For example, a missing value gives 65, so the quality is 35; a
                    // value of 80 gives quality 20; a value of 100 gives 0, which falls back to
                    // 35.
                    var compressionFactor = if (AndroidHelpers.isNotEmptyString(BaseApplication.getMappingValueByKey("MAX_IMAGE_COMPRESSION"))) BaseApplication.getMappingValueByKey("MAX_IMAGE_COMPRESSION").toInt() else 65
                    compressionFactor = 100 - compressionFactor

                    if (compressionFactor <= 0 ) {
                        compressionFactor = 35
                    }

                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, compressionFactor, baos)
                    baos.flush()
                    baos.close()
                    // The original file is opened for writing only after the JPEG bytes exist in
                    // memory, so a failure while decoding or compressing leaves it unmodified.
                    val fos = FileOutputStream(imgFile)
                    fos.write(baos.toByteArray())
                    fos.close()
                    return imgFile
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failures are only printed, so callers cannot tell a watermarked file from an
                    // untouched one.
                    return imgFile
                }
            }
            return imgFile
        }

        /**
         * Returns silently when the bitmap cannot be loaded. Success and failure are otherwise
         * reported through a Toast and the log.
         */
        @JvmStatic
        fun saveAsPdf(activity: Activity?, file: File) {

            val myBitmap = BitmapLoader.loadScaledBitmap(file.absolutePath) ?: return


            val bitmapWidth = myBitmap.width
            val bitmapHeight = myBitmap.height


            AnalyticsLogger.logVerbose("***** width : $bitmapWidth ---- height : $bitmapHeight")

            val pdfDocument = PdfDocument()
            // The page is sized to the bitmap's pixel dimensions, so the image fills the single
            // page exactly when drawn at the origin.
            val pageInfo = PdfDocument.PageInfo.Builder(myBitmap.width, myBitmap.height, 1).create()
            val page = pdfDocument.startPage(pageInfo)

            val canvas = page.canvas

            val paint = Paint()
            paint.color = Color.parseColor("#ffffff")
            canvas.drawPaint(paint)


            val bitmap = Bitmap.createScaledBitmap(myBitmap, myBitmap.width, myBitmap.height, true)

            paint.color = Color.BLUE
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            pdfDocument.finishPage(page)

            val fileName = file.name
            // Every ".jpg" in the name is replaced, so "scan.jpg" becomes "scan.pdf", while a
            // ".png" or ".JPG" name keeps its extension in the output file name.
            val targetPdf = fileName.replace(".jpg", ".pdf")

            var filePath = File(BaseApplication.getDirectoryLocationByName("DOCUMENTS").toString() + "/" + targetPdf)

            AnalyticsLogger.logVerbose("**** filePath : " + filePath.absolutePath)

            try {

                FileOutputStream(filePath).use { pdfDocument.writeTo(it) }
                Toast.makeText(activity, "Saved as PDF", Toast.LENGTH_LONG).show()
                AnalyticsLogger.logVerboseWithTag("FileUtils", "Saved as PDF")
            } catch (e: IOException) {
                e.printStackTrace()

                Toast.makeText(activity, "Something wrong: $e", Toast.LENGTH_LONG).show()
                AnalyticsLogger.logErrorWithTag("FileUtils", e.message)
            } finally {

                // The document is closed whether or not the write succeeds.
                pdfDocument.close()
            }


        }

        /**
         * Creates missing parent directories and the destination file, then overwrites any
         * existing content from position 0.
         */
        @Throws(IOException::class)
        fun copyFile(src: File?, destFile: File) {

            if (! destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }

            if (! destFile.exists()) destFile.createNewFile()


            var inChannel: FileChannel? = null
            var outChannel: FileChannel? = null
            try {
                inChannel = FileInputStream(src).channel
                outChannel = FileOutputStream(destFile).channel
                // Transfers inChannel.size() bytes starting at offset 0 of the destination.
                outChannel.transferFrom(inChannel, 0, inChannel.size())
            } finally {
                inChannel?.close()
                outChannel?.close()
            }
        }

        /**
         * Copies src into dst under its own name, so copyPath("/a/photos", "/b") copies
         * "/a/photos/x.jpg" to "/b/photos/x.jpg".
         */
        @JvmStatic
        fun copyPath(src: String?, dst: String?) {
            try {
                val srcFile = File(src)
                val dstFile = File(dst, srcFile.name)
                if (srcFile.isDirectory) {

                    val files = srcFile.list()
                    // Each child is a separate recursive call with its own catch, so one failing
                    // child does not stop its siblings from being copied.
                    for (file in files) {
                        copyPath(File(srcFile, file).path, dstFile.path)
                    }
                } else {

                    copyFile(srcFile, dstFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Only regular files are deleted, never directories. A null or blank extension deletes any
         * file, and the extension match is case-sensitive.
         */
        fun deleteByExtension(file: File?, extension: String?): Boolean {
            var isDeleted = false
            if (file != null && file.isFile) {
                if (AndroidHelpers.isNullOrBlankString(extension)) {
                    isDeleted = file.delete()
                } else if (file.name.endsWith(extension!!)) {

                    isDeleted = file.delete()
                }
            }
            return isDeleted
        }

        /**
         * Matches only direct children, case-sensitively. Because listFiles returns an empty list
         * for unreadable or missing folders, the result is empty in those cases.
         */
        fun listFilesWithExtension(directory: File, extension: String): List<File> {
            val files = ArrayList<File>()
            for (file in listFiles(directory)) {
                if (file.name.endsWith(extension))
                    files.add(file)
            }
            return files
        }

        /**
         * Returns 0 when the size cannot be read, which callers cannot distinguish from an empty
         * file.
         */
        fun fileSize(file: File): Long {
            try {
                return Files.size(file.toPath())
            } catch (e: IOException) {
                val message = e.message
                if (message != null) AnalyticsLogger.logError(message)
            }
            return 0L
        }


        /**
         * Returns an empty list for a null folder, a non-directory, or a folder that cannot be
         * read, and never descends into subdirectories.
         */
        fun listFiles(folder: File?): List<File> {
            val files = ArrayList<File>()

            if (folder != null && folder.isDirectory && folder.canRead()) {
                for (file in folder.list())
                    files.add(File(folder, file))
            }
            return files
        }

        fun existsInCache(fileName: String, context: Context): Boolean {
            return File(context.cacheDir, fileName).exists()
        }

        /**
         * Checks existence, then directory, then readability, so each case gets its own exception
         * message.
         */
        @Throws(IOException::class)
        fun openInputStream(file: File): FileInputStream {
            if (! file.exists()) {
                throw FileNotFoundException("File '$file' does not exist")
            }
            if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            }
            if (! file.canRead()) {
                throw IOException("File '$file' cannot be read")
            }
            return FileInputStream(file)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(file: File): ByteArray {
            return openInputStream(file).use {
                val length = file.length()
                // File.length reports 0 both for empty files and when the size cannot be
                // determined, so in that case the stream is read to its end instead of to a known
                // length.
                if (length > 0L) StreamUtils.readFully(it, length) else StreamUtils.readAll(it)
            }
        }

        /**
         * Replaces any cached file with the same name. existsInCache looks up the same name under
         * cacheDir.
         */
        @JvmStatic
        fun writeToCache(data: ByteArray, fileName: String, context: Context): File {
            val cacheFile = File(context.cacheDir, fileName)
            val os = FileOutputStream(cacheFile)
            os.write(data)
            os.close()
            return cacheFile
        }

    }

}
