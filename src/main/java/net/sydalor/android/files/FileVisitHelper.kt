// The copy and error steps of the Kotlin stdlib's Path.copyToRecursively (local functions there), which the
// merged walker lambdas (ComposeLambda2, engine.ComposeLambda) call by this name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalPathApi::class)

package net.sydalor.android.files

import java.nio.file.FileSystemLoopException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.DefaultCopyActionContext
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.IllegalFileNameException
import kotlin.io.path.OnErrorResult
import kotlin.io.path.checkFileName
import kotlin.io.path.deleteRecursively
import kotlin.io.path.relativeTo

object FileVisitHelper {
    /**
     * Runs one visit step of a recursive copy: it checks the entry, copies it with copyAction, and
     * sends any exception to onError.
     */
    fun visit(
        stack: ArrayList<Path>,
        copyAction: (CopyActionContext, Path, Path) -> CopyActionResult,
        source: Path,
        target: Path,
        normalizedTarget: Path,
        onError: (Path, Path, Exception) -> OnErrorResult,
        file: Path,
    ): FileVisitResult = try {
        // The stack holds the directories being walked, so this check is skipped while it is
        // empty.
        if (stack.isNotEmpty()) {
            file.checkFileName()
            // A non-link entry that is the same file as the innermost open directory would make
            // the walk loop.
            if (!Files.isSymbolicLink(file) && Files.isSameFile(file, stack.last())) throw FileSystemLoopException(file.toString())
        }
        // The copy result's name, such as CONTINUE or SKIP_SUBTREE, is read back as the
        // FileVisitResult constant of the same name.
        FileVisitResult.valueOf(copyAction(DefaultCopyActionContext, file, destination(source, target, normalizedTarget, file)).name)
    } catch (e: Exception) {
        handleVisitError(onError, source, target, normalizedTarget, file, e)
    }

    @JvmStatic
    fun handleVisitError(onError: (Path, Path, Exception) -> OnErrorResult, source: Path, target: Path, normalizedTarget: Path, file: Path, e: Exception) =
        FileVisitResult.valueOf(onError(file, destination(source, target, normalizedTarget, file), e).name)

    fun deleteRecursively(path: Path) = path.deleteRecursively()

    /**
     * Maps a file under source to the same relative place under target, so source /a, target /b
     * and file /a/x/y give /b/x/y.
     */
    private fun destination(source: Path, target: Path, normalizedTarget: Path, file: Path): Path =
        target.resolve(file.relativeTo(source).toString()).also {
            // A name such as ".." that normalizes to a path outside normalizedTarget throws here,
            // before any copy.
            if (!it.normalize().startsWith(normalizedTarget)) throw IllegalFileNameException(file, it,
                "Copying files to outside the specified target directory is prohibited. The directory being recursively copied might contain an entry with an illegal name.")
        }
}
