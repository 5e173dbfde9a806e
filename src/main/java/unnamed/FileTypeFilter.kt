/*
 * Filters files by extension. accept walks the filter entries in order and returns on the first
 * match. A plain entry matches files with that extension. An entry that
 * FileTypeUtils.isOtherFilter flags matches any file whose extension is outside the fixed set that
 * isOtherType checks: image, video, audio, text, office, pdf and zip.
 */
package unnamed

import java.io.File
import java.io.FileFilter

internal class FileTypeFilter(private var filterArray: Array<String>, private var isOther: Boolean) :
    FileFilter {
    override fun accept(file: File): Boolean {
        // An empty filter array accepts nothing. With entries "pdf" plus one flagged as other,
        // "a.pdf" passes through the second branch and "a.apk" passes through isOtherType.
        filterArray.forEach {
            if (FileTypeUtils.isOtherFilter(it)) {
                if (isOtherType(file.name)) {
                    return true
                }
            } else if (FileTypeUtils.hasExtension(file.name, it)) {
                return true
            }
        }
        return false
    }

    private fun isOtherType(fileName: String): Boolean {
        val image =
            (FileTypeUtils.hasExtension(fileName, "png")
                    || FileTypeUtils.hasExtension(fileName, "jpg")
                    || FileTypeUtils.hasExtension(fileName, "jpeg")
                    || FileTypeUtils.hasExtension(fileName, "gif"))
        val video =
            (FileTypeUtils.hasExtension(fileName, "mp4") || FileTypeUtils.hasExtension(
                fileName,
                "3gp"
            ))
        val audio =
            (FileTypeUtils.hasExtension(fileName, "mp3")
                    || FileTypeUtils.hasExtension(fileName, "aac")
                    || FileTypeUtils.hasExtension(fileName, "wav")
                    || FileTypeUtils.hasExtension(fileName, "m4a"))
        val txt =
            (FileTypeUtils.hasExtension(fileName, "txt") || FileTypeUtils.hasExtension(
                fileName,
                "xml"
            ) || FileTypeUtils.hasExtension(fileName, "json"))
        val doc =
            (FileTypeUtils.hasExtension(fileName, "doc") || FileTypeUtils.hasExtension(
                fileName,
                "docx"
            ))
        val excel =
            (FileTypeUtils.hasExtension(fileName, "xls") || FileTypeUtils.hasExtension(
                fileName,
                "xlsx"
            ))
        val ppt =
            (FileTypeUtils.hasExtension(fileName, "ppt") || FileTypeUtils.hasExtension(
                fileName,
                "pptx"
            ))
        val pdf = FileTypeUtils.hasExtension(fileName, "pdf")
        val zip = FileTypeUtils.hasExtension(fileName, "zip")
        // This is true only when none of the known extensions match, so "notes.md" gives true and
        // "clip.mp4" gives false.
        return !(image || video || audio || txt || doc || excel || ppt || pdf || zip)
    }
}
