package oracle.as.t2p.sdk.model.interfaces;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import oracle.as.t2p.sdk.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.sdk.model.exception.FMWT2PCopyConfigException;
import oracle.as.t2p.sdk.model.jaxb.moveplan.MovableComponent;

/**
 * STAND-IN for the cloning framework's SDK: the copy side of a plug-in. The host calls the three
 * phases in order on one instance; the archive is a zip at the location the host sets.
 */
public abstract class FMWT2PCopyConfig
{
  private String m_strArchiveLocation;

  public abstract void doCopyConfigValidation(FMWT2PCopyBean oFMWT2PCopyBean)
      throws FMWT2PCopyConfigException;

  public abstract List<MovableComponent> doCopyConfig(FMWT2PCopyBean oFMWT2PCopyBean)
      throws FMWT2PCopyConfigException;

  public abstract void doPostCopyConfig(FMWT2PCopyBean oFMWT2PCopyBean)
      throws FMWT2PCopyConfigException;

  /**
   * Set by the host before the phases run.
   */
  public void setArchiveLocation(String strArchiveLocation)
  {
    m_strArchiveLocation = strArchiveLocation;
  }

  /**
   * Stores the file in the archive as strRepositoryDir/<file name>, creating the archive when it
   * does not exist yet and replacing an entry of the same name.
   */
  protected void addFileToRepository(String strFilePath, String strRepositoryDir)
      throws IOException
  {
    try (FileSystem oArchive = FileSystems.newFileSystem(Path.of(m_strArchiveLocation),
        Map.of("create", "true")))
    {
      Path oEntry = oArchive.getPath(strRepositoryDir, new File(strFilePath).getName());
      Files.createDirectories(oEntry.getParent());
      Files.copy(Path.of(strFilePath), oEntry, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
