// LinkFollowing is internal to the Kotlin stdlib.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.files

import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.LinkFollowing

/**
 * Copy action for a recursive copy. Mode 0 copies without replacing existing directories;
 * any other mode replaces the target unless both source and target are directories.
 */
@OptIn(ExperimentalPathApi::class)
class FileCopyAction(
    val followLinks: Boolean,
    val mode: Int
) : (CopyActionContext, Path, Path) -> CopyActionResult {

    override fun invoke(
        accessMode: CopyActionContext,
        source: Path,
        target: Path
    ): CopyActionResult {
        return when (mode) {
            0 -> with(accessMode) {
                source.copyToIgnoringExistingDirectory(
                    target = target,
                    followLinks = followLinks
                )
            }

            else -> {
                val linkOpts = LinkFollowing.toLinkOptions(followLinks)
                // The target is checked without following links, so a symbolic link to a directory
                // counts as a file here and is replaced rather than having its contents deleted.
                val targetAttributes = Files.isDirectory(target, LinkOption.NOFOLLOW_LINKS)
                val fileAttributes = Files.isDirectory(source, *linkOpts)
                // When both are directories nothing is copied, so the existing target directory is
                // kept and the walk merges entries into it.
                if (!fileAttributes || !targetAttributes) {
                    // Files.copy with REPLACE_EXISTING fails on a non-empty directory, so the
                    // target tree is removed first.
                    if (targetAttributes) FileVisitHelper.deleteRecursively(target)
                    Files.copy(source, target, *linkOpts, StandardCopyOption.REPLACE_EXISTING)
                }
                CopyActionResult.CONTINUE
            }
        }
    }
}
