package oracle.as.t2p.sdk.model.interfaces;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import oracle.as.t2p.sdk.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.sdk.model.exception.FMWT2PPasteConfigException;

/**
 * STAND-IN for the cloning framework's SDK: the paste side of a plug-in. The host calls the four
 * phases in order on one instance.
 */
public abstract class FMWT2PPasteConfig
{
  public abstract void doPasteConfigValidation(FMWT2PPasteBean oFMWT2PBean)
      throws FMWT2PPasteConfigException;

  public abstract void doPrePasteConfig(FMWT2PPasteBean oFMWT2PBean)
      throws FMWT2PPasteConfigException;

  public abstract void doPasteConfig(FMWT2PPasteBean oFMWT2PBean)
      throws FMWT2PPasteConfigException;

  public abstract void doPostPasteConfig(FMWT2PPasteBean oFMWT2PBean)
      throws FMWT2PPasteConfigException;

  /**
   * Writes the archive's entry strRepositoryDir/strFileName to strTargetDir/strFileName; throws
   * java.nio.file.NoSuchFileException when the entry is absent.
   */
  protected void extractFileFromRepository(String strArchiveLocation, String strRepositoryDir,
      String strFileName, String strTargetDir) throws IOException
  {
    try (FileSystem oArchive = FileSystems.newFileSystem(Path.of(strArchiveLocation)))
    {
      Files.copy(oArchive.getPath(strRepositoryDir, strFileName),
          Path.of(strTargetDir, strFileName), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
