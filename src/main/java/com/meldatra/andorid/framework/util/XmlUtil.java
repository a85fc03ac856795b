package com.meldatra.andorid.framework.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	
	/**
	 * 문서 생성하기
	 * @param path 문서 경로
	 * @return Document
	 */
	public static Document makeDom(String path) throws Exception{
		
		Document resultDoc = null;
		
		if( null == path ){
			return resultDoc;
		}
		
		// Turning off external entities stops the parser from loading outside content named in the
		// document. A parser that rejects a feature is left at its defaults instead of failing.
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		//외부 엔티티 차단 (지원하지 않는 파서는 무시)
		try{
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(ParserConfigurationException e){}
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		// Throws for a missing or malformed document; only a null path returns null.
		resultDoc = builder.parse(path);
		resultDoc.getDocumentElement().normalize();
		
		
		return resultDoc;
	}
	
	/**
	 * 문서 생성하기
	 * @param inputStream Stream
	 * @return Document
	 */
	public static Document makeDom(InputStream inputStream) throws Exception{
		
		Document resultDoc = null;
		
		if( null == inputStream ){
			return resultDoc;
		}
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		//외부 엔티티 차단 (지원하지 않는 파서는 무시)
		try{
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(ParserConfigurationException e){}
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		resultDoc = builder.parse(inputStream);
		resultDoc.getDocumentElement().normalize();
		
		
		return resultDoc;
	}
	
	/**
	 * 문자열 사용하여 문서 생성하기
	 * @param xmlData xml 데이터 
	 * @return Document
	 */
	public static Document makeDomeUseString(String xmlData) throws Exception{
			
		Document document = null;
		
        // A null string returns null; xmlToMap then passes null through and returns a null map.
        if(xmlData == null){
            return document;
        }
              
        InputStream inputStream = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
        document = makeDom(inputStream);

        return document;
	}

	
	/**
	 * 문서 생성
	 * @param map 객체
	 * @return Document
	 */
	public static Document makeDom(Map map) throws Exception{
		
		Document document = null;
		
		if( null == map ){
			return document;
		}
		
		// Builds a <data> root with one child per map entry. Keys must be Strings; values other
		// than List, Map or String produce no output.
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		document = builder.newDocument();
		
		Element data = document.createElement("data");
		document.appendChild(data);
		
		Set set = map.entrySet();
        Iterator i = set.iterator();
        
        while(i.hasNext()){
            Object obj = i.next();
            objectToXml(document, data, obj);
        }
        
        return document;
	}
	
	/**
	 * 문서의 ROOT Element 가져오기
	 * @param document 문서
	 * @return Document
	 */
	public static Element getRootElement(Document document) throws Exception{
		
		Element rootElement = null;
		
		if( null == document ){
			return rootElement;
		}
		
		document.getDocumentElement().normalize();
		rootElement = document.getDocumentElement();
		
		return rootElement;
	}
	
	  /**
     * Document to String
     * @param document 문서 객체
     * @return String the document's XML text, or null for a null document
     */
    public static String documentToString(Document document) throws Exception{
        
        String str = null;
        
        if(document == null){
            return str;
        }

        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
        str = writer.toString();
        
        return str;
    }
	
    /**
     * 요소를 맵으로 변경(Parsing)
     * @param element 요소
     * @return Map
     */
	public static Map elementToMap(Element element){
		
		Map map = null;
		
		if( null == element ){
			return map;
		}
		
		NodeList nodeList = element.getChildNodes();
		int length = nodeList.getLength();
		for(int i = 0; i < length; i++){
			Node node = nodeList.item(i);
			
			// Only element children count; text, comments and attributes are skipped here. An
			// element with no element children yields null, and its caller reads its text instead.
			if( node.getNodeType() == Node.ELEMENT_NODE ){
				if( null == map){
					map = new HashMap();
				}
				
				Element parsingElement = (Element) node;
				
				Map childMap = elementToMap(parsingElement);
				Object value = null;
				/**
				 <goods>
    				<goods_nubmer>0001</goods_nubmer>
    				<goods_name value="orginal">아랫배 배바지</goods_name>
    				<colors>
    					<color><name><![CDATA[bule]]></name></color>
    					<color>red</color>
    				</colors>
    				<price>10000</price>
				 </goods>
				 */
				if( null == childMap ){
					value = getTextContent(parsingElement);
				}else{
					value = childMap;
				}
				
				//goods_name, colors
				if( map.containsKey(parsingElement.getTagName()) ){
					Object mapObject = map.get(parsingElement.getTagName());
					
					if( mapObject instanceof List ){
						//goods_name, colors>color, colors>color 
						/*
						<colors>
            				<color><name><![CDATA[bule]]></name></color>
            				<color>red</color>
            			</colors>
						*/
						List list = (List)mapObject;
						list.add(value);
					}else{
						// goods_name, colors
						/*
						<colors>
            				<color><name><![CDATA[bule]]></name></color>
            			</colors>
						*/
						List list = new ArrayList();
						list.add(mapObject);
						list.add(value);
						
						map.put(parsingElement.getTagName(), list);
					}
				}else{
					map.put(parsingElement.getTagName(), value);
				}
			}
		}
		
		
		return map;
	}
	
	/**
	 * 문서를 객체로 변경하기
	 * @param document 문서
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
    public static Map documentToMap(Document document) throws Exception{
 	
		Map map = null;
		
		//문서의 ROOT Element 가져오기
		Element rootElement = getRootElement(document);
		
		//요소를 맵으로 변환
		map = elementToMap(rootElement);

        return map;
	}
	
	/**
	 * 문서를 객체로 변경하기
	 * @param xmlStr 문서의 문자열
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
    public static Map xmlToMap(String xmlStr) throws Exception{
 	
		Map map = null;
		
		//문자열 문서를 문서로 변환
		Document document = makeDomeUseString(xmlStr);
		//문서의 ROOT Element 가져오기
		Element rootElement = getRootElement(document);
		//요소를 맵으로 변환
		map = elementToMap(rootElement);

        return map;
	}
	

    private static void objectToXml(Document document, Element parent, Object obj){
        
        // A String here is a list item's text, written straight into parent, and a Map is a list
        // item's children. Anything else must be a Map.Entry with a String key, or the cast throws.
        if(obj instanceof String){
            //텍스트
            parent.appendChild(document.createTextNode((String)obj));
        }else if(obj instanceof Map){
            //리스트 항목의 맵 데이터
            for(Iterator i = ((Map)obj).entrySet().iterator(); i.hasNext();){
                objectToXml(document, parent, i.next());
            }
        }else{
            //맵 데이터  
            Map.Entry map = (Map.Entry)obj;
            String key = (String)map.getKey();
            Object value = map.getValue();
            
            // Each list item gets its own element named by the key, so {color=[red, blue]} becomes
            // <color>red</color><color>blue</color>.
            if(value instanceof List){ //List
                Element element;
                
                List list = (List)value;
                for(Iterator i = list.iterator(); i.hasNext();){
                    element = document.createElement(key);
                    parent.appendChild(element);
                    Object listObject = i.next();
                    objectToXml(document, element, listObject);
                }
            }else if(value instanceof Map){
                //맵 객체
                Element element = document.createElement(key);
                parent.appendChild(element);
                
                Set set = ((Map)value).entrySet();
                Iterator i = set.iterator();
                while(i.hasNext()){
                    Object mapObj = i.next();
                    objectToXml(document, element, mapObj);
                }
                
            }else if(value instanceof String){
                //텍스트
                Element element = document.createElement(key);
                parent.appendChild(element);
                element.appendChild(document.createTextNode((String)value));
            }
        }
    }

	/**
	 * CDATA Text 가져오기 (가끔 잘못된 데이터가 들어 올 때도 있으니 제거)
	 * text 
	 * 	->CDATA
	 * 		->"\n"
	 * @param element 요소
	 * @return Text
	 */
	private static String getTextContent(Element element){
		
		// Joins text and CDATA children. Text nodes equal to exactly "\n" are dropped; other
		// whitespace, such as indentation, is kept.
		String str = "";
		
		NodeList childList = element.getChildNodes();
		int childCnt = childList.getLength();
		
		for( int i = 0; i <childCnt; i++ ){
			Node child = childList.item(i);
			
			if( child.getNodeType() == Node.TEXT_NODE ){
				//text인 경우 
				if( !child.getNodeValue().equals("\n") ){
					str += child.getNodeValue();
				}
			}else if( child.getNodeType() == Node.CDATA_SECTION_NODE ){
				//CDATA인 경우
				str += child.getNodeValue();
			}
		}
		
		return str;
	}
	
}
