package com.eldanex.ux.system.bean;

import java.io.Serializable;

/**
 * This contains the properties that unique identify each build of the
 * server's APIs. This class can be used by the client to tailor itself to
 * the underlying server's API to support the server's implemented features. The
 * client contacts the server's SystemService to determine the build date and
 * build number that the server was built.
 * 
 * @see com.eldanex.ux.system.service.SystemService
 */
public class VersionInfo implements Serializable
{

	// Properties
	String _buildNumber;
	/**
	 * Kept as a string; no date format is enforced here.
	 */
	String _buildDate;
	String _version;
	/**
	 * May be null when the server reports no patch.
	 */
	String _patchVersion;
	
	/**
	 * A unique number that identifies this version.
	 */
	public String getBuildNumber()
	{
		return _buildNumber;
	}

	public void setBuildNumber(String buildNumber)
	{
		this._buildNumber = buildNumber;
	}

	/**
	 * The date this version information was saved to this build.
	 */
	public String getBuildDate()
	{
		return _buildDate;
	}

	public void setBuildDate(String buildDate)
	{
		this._buildDate = buildDate;
	}

	/**
	 * The name of this version of the server.
	 */
	public String getVersion()
	{
		return _version;
	}

	public void setVersion(String version)
	{
		this._version = version;
	}

	/**
	 * Gets the patch version.
	 * 
	 * @return The patch version.
	 */
	public String getPatchVersion() {
		return _patchVersion;
	}

	/**
	 * Sets the patch version.
	 *
	 * @param patchVersion The patch version.
	 */
	public void setPatchVersion(String patchVersion) {
		this._patchVersion = patchVersion;
	}

}
