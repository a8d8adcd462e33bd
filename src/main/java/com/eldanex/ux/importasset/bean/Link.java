package com.eldanex.ux.importasset.bean;

/**
 * Contains all the relationships to be built between assets(s) being imported.
 *
 */
public class Link
{
	private LINKTYPE	_linkType;

	private String		sourceId;

	private String		targetId;


	/**
	 * Each constant carries the code string sent onward; several codes lack the ELDANEX.LINKTYPE
	 * prefix, so match on getCode rather than name().
	 */
	public enum LINKTYPE {

		COPY_CONTENT_OF("ELDANEX.LINKTYPE.COPYCONTENTOF"),
		EXTRACTED_PDF("ELDANEX.LINKTYPE.EXTRACTEDPDF"),
		EXTRACTED_XML("ELDANEX.LINKTYPE.EXTRACTEDXML"),
		IS_PLACED_GRAPHIC_OF("ELDANEX.LINKTYPE.ISPLACEDGROF"),
		/**
		 * Constant names and codes differ, e.g. BELONGS_TO maps to BELONGTO, so renaming either
		 * side changes behavior independently.
		 */
		BELONGS_TO("BELONGTO"),
		IS_CHILD_OF("CHILD"),
		HAS_VIDEO_CLIPS("CLIP2VID"),
		CONTAINS("CONTAINS"),
		COPY_CONTENT("COPYCONTENT"),
		DERIVATIVE("DERIVATIVE"),
		IS_DERIVATIVE_OF("DERIVATIVE_OF"),
		IS_PARENT_OF("PARENT"),
		PLACED_GRAPHIC("PLACEDGR"),
		BELONGS_TO_VIDEO("PV"),
		IS_RELATED_TO("RELATED");

		private String	code;


		LINKTYPE(String code)
		{
			this.code = code;
		}


		public String getCode()
		{
			return code;
		}
	}


	public LINKTYPE getLinkType()
	{
		return _linkType;
	}


	public void setLinkType(LINKTYPE _linkType)
	{
		this._linkType = _linkType;
	}


	public String getTargetId()
	{
		return targetId;
	}


	public void setTargetId(String targetId)
	{
		this.targetId = targetId;
	}


	public String getSourceId()
	{
		return sourceId;
	}


	public void setSourceId(String source)
	{
		this.sourceId = source;
	}
	
}
