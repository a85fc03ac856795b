package com.meldatra.andorid.framework.util;

/**
 * @file   FileUtil.java 
 * @brief  파일 처리 관련
 */
public class FileUtil {

	
	/**
	 * Entries must be lowercase, because getFileExtension lowercases the extension before it is
	 * compared.
	 */
	private static final String[] fileTypeImageArr = {"bmp", "jpg", "jpeg", "png", "gif"};
	private static final String[] fileTypeVideoArr = {"mpeg", "avi", "wmv"};
	private static final String[] fileTypeDocArr = {"txt", "hwp", "doc", "ppt", "pptx",  "pdf", "xls"};
	/**
	 * Only document types with a label are listed; txt has none and falls back to "기타".
	 */
	private static final String[][] fileTypeDetailArr = {	{"hwp", "한글문서"}
													, {"doc", "MS워드"}
													, {"ppt", "파워포인트"}
													, {"pptx", "파워포인트"}													
													, {"pdf", "PDF파일"}
													, {"xls", "엑셀파일"}
													};
	
	/**
	 * getFileType returns these values; an unknown or missing extension gives FILE_TYPE_ETC.
	 */
	public final static int 	FILE_TYPE_IMAGE = 0;
	public final static int 	FILE_TYPE_VIDEO = 1;
	public final static int 	FILE_TYPE_DOC = 2;
	public final static int 	FILE_TYPE_ETC = 3;
	
	
	public final static long FILE_SIZE_1K = 1024;
	public final static long FILE_SIZE_1M = 1024 * 1024;
	/**
	 * 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so the product does not
	 * overflow before it is widened to long.
	 */
	public final static long FILE_SIZE_1G = 1024 * 1024* 1024;
	
	/**
	 * @fn    : getFileType
	 * @brief : 파일이름의 확장자를 확인하여 파일타입을 정의 함.
	 * @param fileName
	 * @return
	 * <pre>
	 * {@code
	 * 1. 파일명이 정확한지 확인 함.  ( .이 없거나 확장자가 없으면 기타파일)
	 * 2. 이미지파일 타입으로 생각 되는지 확인 한다.  (이미지 확장자 List 에서 존재여부 판단 하여 참이면 이미지 파일 / 거짓이면 다음단계 진행)
	 * 3. 동영상 파일 타입으로 생각되는지 확인 한다. (동영상 확장자 List 에서 존재여부 판단 하여 참이면 동영상 파일 / 거짓이면 다음단계 진행)  
	 * 4. 문서 파일 타입으로 생각되는지 확인 한다. (문서 확장자 List 에서 존재여부 판단 하여 참이면 문서 파일 / 거짓이면 기타파일)  
	 * </pre>
	 */
	public static int getFileType(String fileName)
	{
		int fileType = FILE_TYPE_ETC;
		String fileExtension = getFileExtension(fileName);
		
		// The lists are checked in order and the first match wins, so an extension added to two
		// lists takes the earlier type.
		if (isImageFileExtension(fileExtension) == true)
		{
			fileType = FILE_TYPE_IMAGE;
		}
		else if (isVideoFileExtension(fileExtension) == true)
		{
			fileType = FILE_TYPE_VIDEO;	
		}
		else if (isDocFileExtension(fileExtension) == true)
		{
			fileType = FILE_TYPE_DOC;	
		}
		

		return fileType;
	}
	
	/**
	 * @fn    : isImageFileExtension
	 * @brief : 이미지 파일 확장자 여부 판단
	 * @param fileExtension
	 * @return
	 */
	public static boolean isImageFileExtension(String fileExtension)
	{
		boolean result = false;
		
		if (StringUtil.isEmpty(fileExtension) != true)
		{
			for (int i = (fileTypeImageArr.length - 1) ; i >= 0 ; i--)
			{
				if (fileTypeImageArr[i].equals(fileExtension) )
				{
					result = true; break;
				}
			}
		}

		return result;
	}
	
	
	/**
	 * @fn    : isVideoFileExtension
	 * @brief : 비디오 파일 확장자 여부 판단
	 * @param fileExtension
	 * @return
	 */
	public static boolean isVideoFileExtension(String fileExtension)
	{
		boolean result = false;
		
		if (StringUtil.isEmpty(fileExtension) != true)
		{
			for (int i = (fileTypeVideoArr.length - 1) ; i >= 0 ; i--)
			{
				if (fileTypeVideoArr[i].equals(fileExtension) )
				{
					result = true; break;
				}
			}
		}

		return result;
	}
	
	/**
	 * @fn    : isDocFileExtension
	 * @brief : 문서 파일 확장자 여부 판단
	 * @param fileExtension
	 * @return
	 */
	public static boolean isDocFileExtension(String fileExtension)
	{
		boolean result = false;
		
		if (StringUtil.isEmpty(fileExtension) != true)
		{
			for (int i = (fileTypeDocArr.length - 1) ; i >= 0 ; i--)
			{				
				if (fileTypeDocArr[i].equals(fileExtension) )
				{
					result = true; break;
				}
			}
		}

		return result;
	}
	
	/**
	 * @fn    : getFileExtension
	 * @brief : 확장자만 추출 하여 반환 한다. 파일이 없거나 확장명이 없으면 "" 을 반환 한다.
     * @param fileName
     * @return
     */
	public static String getFileExtension(String fileName)
	{
		if (StringUtil.isEmpty(fileName)) return "";
        // A name without a dot has no extension.
        if (fileName.indexOf(".") < 0 ) return "";
       
        // Only the text after the last dot counts. For example, "a.tar.gz" gives "gz", ".bashrc"
        // gives "bashrc" and "name." gives "".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        
		return extension.toLowerCase();
		
	}
	
	
	/**
	 * @fn    : getFileTypeDetail
	 * @brief : 파일 상세 타입
     * @return
     */
	public static String getFileTypeDetail(String fileName)
	{
    
		String fileTypeDetail = "기타";
		
		String fileExtension = getFileExtension(fileName);
		
		// An extension outside the image and video lists is looked up only in fileTypeDetailArr,
		// not in fileTypeDocArr.
		if (isImageFileExtension(fileExtension) == true)
		{
			fileTypeDetail = "이미지";
		}
		else if (isVideoFileExtension(fileExtension) == true)
		{
			fileTypeDetail = "동영상";	
		}
		else
		{			
			for (int i = (fileTypeDetailArr.length - 1) ; i >= 0 ; i--)
			{
				if (fileTypeDetailArr[i][0].equals(fileExtension) )
				{
					fileTypeDetail = fileTypeDetailArr[i][1];
					break;
				}
			}
		}
		
		return fileTypeDetail;
        
	}
	
	
	public static String getFolderName(String nowFolderPath)
	{
		//선택된 경로가 없거나, "/" 인경우 기본경로 "/" 로 설정
		if (StringUtil.isEmpty(nowFolderPath)) return "/";
		
		if (nowFolderPath.equals("/")) return "/";
		//가장 마지막 경로의 폴더 명을 구해 온다. 
		//build/activity/sample
		//결과 ==> sample
		
		if (nowFolderPath.indexOf("/") < 0 ) return "/";
       
		// "build/activity/sample" gives "sample", while a trailing slash, as in "a/b/", gives "".
		nowFolderPath = nowFolderPath.substring(nowFolderPath.lastIndexOf("/") + 1, nowFolderPath.length());
		return nowFolderPath;
	}
	
	
	public static String getFileSizeStr(String fileSizeStr)
	{
		long fileSize = NumberUtil.parseLong(fileSizeStr);
		return  getFileSizeStr(fileSize);
	}
	
	/**
	 * @fn    : getFileSizeStr
	 * @brief : 파일크기 문자열 표시 처리
     * @param fileSize
     * @return
     */
	public static String getFileSizeStr(long fileSize)
	{ 
		String returnStr = "";
		long decimal;
		// The comparisons are strict, so exactly 1024 bytes shows as "1024byte" and exactly
		// 1,048,576 shows as "1024K".
		if (fileSize > FILE_SIZE_1G)
		{
			returnStr = StringUtil.toString(fileSize / FILE_SIZE_1G);
			// For 1.5G the remainder is half of 1G, which shows as "1.5G"; the remainder gives the
			// first decimal digit, cut off, not rounded.
			decimal = (fileSize % FILE_SIZE_1G) * 10 / FILE_SIZE_1G;
			if (decimal > 0)
			{
				//소수점 이하는 몫 뒤에 나머지의 소수 첫째 자리로 표시 한다.
				returnStr += "."+StringUtil.left(StringUtil.toString(decimal), 1);
			}
			returnStr += "G";
		}
		else if (fileSize > FILE_SIZE_1M)
		{
			returnStr = StringUtil.toString(fileSize / FILE_SIZE_1M);
			// For 1,572,864 bytes this gives 1M with a remainder of half of 1M, so the result is "1.5M".
			decimal = (fileSize % FILE_SIZE_1M) * 10 / FILE_SIZE_1M;
			if (decimal > 0)
			{
				//소수점 이하는 몫 뒤에 나머지의 소수 첫째 자리로 표시 한다.
				returnStr += "."+StringUtil.left(StringUtil.toString(decimal), 1);
			}
			returnStr += "M";
		}
		else if (fileSize > FILE_SIZE_1K)
		{
			returnStr = StringUtil.toString(fileSize / FILE_SIZE_1K);
			// For 1,536 bytes the remainder is 512, half of 1K, which shows as "1.5K".
			decimal = (fileSize % FILE_SIZE_1K) * 10 / FILE_SIZE_1K;
			if (decimal > 0)
			{
				//소수점 이하는 몫 뒤에 나머지의 소수 첫째 자리로 표시 한다.
				returnStr += "."+StringUtil.left(StringUtil.toString(decimal), 1);
			}
			returnStr += "K";
		}
		else
		{
			returnStr = StringUtil.toString(fileSize);
			returnStr += "byte";
		}
		
		return returnStr;
	}
	
}
