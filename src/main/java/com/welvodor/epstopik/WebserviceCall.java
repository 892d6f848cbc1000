/*
 * Sends one SOAP 1.1 request to a web service and returns the response as a string. Each call
 * builds its request from the method name and a single "Value" argument. It attaches a credentials
 * header and sends the request over HTTP. On any error it returns the exception message instead of
 * a result. The request, envelope, transport and result fields are overwritten on every call, so
 * an instance keeps only the last call's state.
 */
package com.welvodor.epstopik;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

public class WebserviceCall {
	
	String namespace = "http://soap-namespace.example/";
	private String url = "https://webservice.example/service.asmx";
    /**
     * Only the initial value; getConvertedWeight sets the action again from its method name before
     * each call.
     */
    String SOAP_ACTION =namespace+"CheckCodeStatus";
    SoapObject request = null;
    SoapObject objMessages = null;
    HttpTransportSE androidHttpTransport;
	String returnVal = null;
	SoapSerializationEnvelope envelope;
	Element[] header;
	String temperror, temperror2;
	

	WebserviceCall() {
	}	
	
	public String getConvertedWeight(String MethodName,String Value) {		
		
		try {			
		
			// The SOAP action and the request element both come from the namespace plus the method
			// name, so MethodName must be an operation the service exposes.
			SOAP_ACTION = namespace + MethodName;
			request = new SoapObject(namespace, MethodName);
			
			PropertyInfo voltagePI = new PropertyInfo();
	        voltagePI.setName("Value");
	        voltagePI.setValue(Value);
	        voltagePI.setType(android.R.string.class);
	        request.addProperty(voltagePI);
	        
            try {
                // credentials header
                Element h = new Element().createElement(namespace, "UserCredentials");
                Element h2 = new Element().createElement(namespace, "userName");   
                // In kXML, child type 4 adds a text node and type 2 adds an element, so this
                // builds UserCredentials holding userName and password elements with fixed text.
                h2.addChild(4,"m0MywiIHejOnuwJ7JQl3AA==");
                h.addChild(2, h2);
                
                Element h3 = new Element().createElement(namespace, "password");
                h3.addChild(4,"ioMjww6F3fzhEuiVhx+jrQ==");
            	
                h.addChild(2, h3);                
                
                
                envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                // Makes ksoap2 encode the request in the style used by .NET services, including
                // the namespace on the method element.
                envelope.dotNet = true;
                
                envelope.headerOut = new org.kxml2.kdom.Element[]{h}; 
                
                envelope.setOutputSoapObject(request);
		           // The endpoint can be changed through the "epstopik.licence.url" system
		           // property; without it, the url field is used.
		           androidHttpTransport = new HttpTransportSE(System.getProperty("epstopik.licence.url", url));
		           androidHttpTransport.debug = true;

            } catch (Exception e) {
                    
            	System.out.println("Soap Exception---->>>"+e.toString());
            }			
			
	        try {
	        	androidHttpTransport.call(SOAP_ACTION, envelope);
	        	// The cast expects a single simple value in the response; a complex response
	        	// object throws ClassCastException, which the catch below turns into the returned
	        	// message.
	        	SoapPrimitive resultString = (SoapPrimitive)envelope.getResponse();        	
	        	returnVal 	= resultString.toString();
	        	
	        }catch (Exception e) {
	        	e.printStackTrace();
	        	// The caller gets the exception message in place of a result and cannot tell the
	        	// two apart by type; the message may be null.
	        	returnVal=e.getMessage();
	        }
				
	        
		}catch (Exception e) {
			e.printStackTrace();
			returnVal=e.getMessage();
		}
		return returnVal;
	}
}
