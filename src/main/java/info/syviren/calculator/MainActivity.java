package info.syviren.calculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import info.syviren.calculator.consent.AdConsent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Single-screen calculator. It keeps one pending binary operation, a history of results in
 * llDisplay, and a skin chosen by swiping or by the Skin button.
 */
public class MainActivity extends Activity {
	
	/*-----------------------*
	 *Atributos compartidos
	 *-----------------------*/	
	private static int slideDistance;
	
	//Widgets principales de los que se leen y escriben valores
	private Button bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btPunto;
	private Button btSumar, btMenos, btMultiplicar, btDividir, btPorCiento;
	private Button btIgual, btAtras, btClear, btSkin;
	private Switch swSonido, swDosDecimales;
	private TextView tvDisplay, tvSound, tvRedondeo;
	private HorizontalScrollView hsvNumeroActualLCD;
    private ScrollView svDisplay;
	private LinearLayout llSkin, llDisplay;
	
	//Vista de la última cuenta añadida al historial
	private TextView historyItem;
	
	//Animación de pulsación de botón y fuente del display
	private Animation btPush;
	private Typeface LCDFont;
	
	//Límite de entrada del teclado
	private final int maxDigitos = 20; //Número máximo de dígitos admitidos
	
	//Estados del teclado
	private final int estEnteringNumber = 0;
    private final int estOperator = 1;
    private final int estCleared = 2;
    private final int estResult = 3;
	
	//Variables de control de la lógica de la calculadora    
    private double currentValue = 0;
    /**
     * '0' is the "no operator" marker. The others are the first character of the operator button
     * labels: '+', '-', '×', '÷' and '%'.
     */
    private char pendingOperator = '0';
    private char previousOperator = '0';
    private double storedValue = 0;
    /**
     * Starts at 0, which is estEnteringNumber, so the initial "0" on the display can be edited or
     * backspaced straight away.
     */
    private int inputState;
    private StringBuilder historyBuilder = new StringBuilder();
    
    //Animaciones de cambio de skin
    private TranslateAnimation anim_out_right;
    private TranslateAnimation anim_in_left;
    private TranslateAnimation anim_out_left;
    private TranslateAnimation anim_in_right;
    
    //Anuncios
    private InterstitialAdManager interstitialAd;
    
	/*-----------------------*
	 *Funciones compartidas
	 *-----------------------*/
	//Obtener String numero sin decimales en función de las preferencias
	private String getNumero(double numero)
    {
        String resultado;
        
        //Escribe en el textView resultado con o sin decimales (dependiendo de la configuración)
        if(SkinSettings.getDosDecimales()==true){
        	// At most two decimals, no trailing zeros and no grouping. For example, 1.0/3 gives
        	// "0.33" and 5.0 gives "5".
        	resultado = new DecimalFormat("#.##").format(numero);
           
            //Si se quiere pasar coma decimal a puntos para visualizar en calculadora
	        resultado = resultado.replaceFirst(",",".");
        }else{
        	// At most nine decimals. For example, 1.0/3 gives "0.333333333".
        	resultado = new DecimalFormat("#.#########").format(numero);
        }
        
        //Pasa la coma decimal a punto
        resultado = resultado.replaceFirst(",", ".");
        
        //Pone el resultado con o sin decimales (según caso)
        return resultado;
    }
   
	/*-----------------------*
	 *Ciclo de vida y widgets
	 *-----------------------*/
	
    // Obtiene los elementos de la vista
  	private void obtenerWidgets()
  	{
  		//Botones numéricos
  		bt0 = findViewById(R.id.bt0);
  		bt1 = findViewById(R.id.bt1);
  		bt2 = findViewById(R.id.bt2);
  		bt3 = findViewById(R.id.bt3);
  		bt4 = findViewById(R.id.bt4);
  		bt5 = findViewById(R.id.bt5);
  		bt6 = findViewById(R.id.bt6);
  		bt7 = findViewById(R.id.bt7);
  		bt8 = findViewById(R.id.bt8);
  		bt9 = findViewById(R.id.bt9);
  		btPunto = findViewById(R.id.btPunto);
  		
	    //Sección superior de la calculadora    
  		llSkin = findViewById(R.id.llSkin);
  		tvDisplay = findViewById(R.id.tvDisplay);
  	    llDisplay = findViewById(R.id.llDisplay);
  	    svDisplay = findViewById(R.id.svDisplay);
  		hsvNumeroActualLCD = findViewById(R.id.hsvNumeroActualLCD);
  		swSonido = findViewById(R.id.swSonido);
  		swDosDecimales = findViewById(R.id.swDosDecimales);
  		
  		
  		//Operaciones básicas
  		btSumar = findViewById(R.id.btSumar);
  		btMenos = findViewById(R.id.btMenos);
  		btMultiplicar = findViewById(R.id.btMultiplicar);
  		btDividir = findViewById(R.id.btDividir);
  		btPorCiento = findViewById(R.id.btPorCiento);
  		btIgual = findViewById(R.id.btIgual);
  		
  		btAtras = findViewById(R.id.btAtras);
  		btClear = findViewById(R.id.btClear);
  		
  		//Opciones de sonido y redondeo
  		tvSound = findViewById(R.id.tvSound);
  		tvRedondeo = findViewById(R.id.tvRedondeo);
  		
  		//Botón Skin
  		btSkin = findViewById(R.id.btSkin);
     }
	  
	 //Aplica el skin indicado
	 //No tiene en cuenta opciones de sonido ni redondeo
	 private void aplicarSkin(int skinActual){
		
		//Cambia el aspecto del widget central   
	    tvDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP,getResources().getDimension(R.dimen.textoLCD)/this.getResources().getDisplayMetrics().density);
	    // The size set just above converts pixels back to dp and applies the value as sp. For
	    // example, 40dp at density 2 is 80px, then 40, then 40sp.
	    tvDisplay.setText(""+this.getNumero(currentValue));
	    tvDisplay.setClickable(false);
	    
	    //Cambia la imagen del layout skin, la imagen de fondo del widget central y del widget central
	    llSkin.setBackgroundResource(SkinSettings.skins[skinActual].skinImage);
	    svDisplay.setBackgroundResource(SkinSettings.skins[skinActual].displayImage); 
	    tvDisplay.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].displayNumberColor));
	    tvDisplay.setShadowLayer( SkinSettings.skins[skinActual].displayStyle, 5, 5, ContextCompat.getColor(this, SkinSettings.skins[skinActual].displayShadowColor));
	    
	    //Cambia color de texto y color de imagen de grupo de números y botón punto
	    bt0.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt1.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt2.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt3.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt4.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt5.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt6.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt7.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt8.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		bt9.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		btPunto.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].topTextColor));
		
		bt0.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt1.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt2.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt3.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt4.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt5.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt6.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt7.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt8.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		bt9.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		btPunto.setBackgroundResource(SkinSettings.skins[skinActual].key1Image);
		
		//Para la zona de operaciones
		btSumar.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].midTextColor));
		btMenos.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].midTextColor));
		btMultiplicar.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].midTextColor));
		btDividir.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].midTextColor));
		btPorCiento.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].midTextColor));
		
		btSumar.setBackgroundResource(SkinSettings.skins[skinActual].key2Image);
		btMenos.setBackgroundResource(SkinSettings.skins[skinActual].key2Image);
		btMultiplicar.setBackgroundResource(SkinSettings.skins[skinActual].key2Image);
		btDividir.setBackgroundResource(SkinSettings.skins[skinActual].key2Image);
		btPorCiento.setBackgroundResource(SkinSettings.skins[skinActual].key2Image);
		
		btIgual.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].bottomTextColor));
		btIgual.setBackgroundResource(SkinSettings.skins[skinActual].key3Image);
		
		//Para la zona de borrado
		btAtras.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].secondTextColor));
		btClear.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].secondTextColor));
		
		btAtras.setBackgroundResource(SkinSettings.skins[skinActual].key4Image);
		btClear.setBackgroundResource(SkinSettings.skins[skinActual].key4Image);
		
		//Aplica el color de fuente a los TextView de redondeo y sonido
		tvSound.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].operatorTextColor));
		tvRedondeo.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].operatorTextColor));
		
	    //Aplica la imagen de borde del conmutador de dos decimales  
	    swDosDecimales.setBackgroundResource(SkinSettings.skins[skinActual].switchBorderImage);
	   
	    //Cambia el color de los conmutadores de dos decimales y de sonido
	    int shadowColor=ContextCompat.getColor(this, SkinSettings.skins[skinActual].shadowColor);
	    int backgroundColor=ContextCompat.getColor(this, SkinSettings.skins[skinActual].backgroundColor);
	    
	    // setThumbTintList and setTrackTintList only exist from API 23, so older devices keep the
	    // default switch colours.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
		    swDosDecimales.setThumbTintList(ColorStateList.valueOf(shadowColor));
		    swSonido.setThumbTintList(ColorStateList.valueOf(shadowColor));
		    swSonido.setTrackTintList(ColorStateList.valueOf(backgroundColor));
		    swSonido.setThumbTintList(ColorStateList.valueOf(shadowColor));
		    swSonido.setTrackTintList(ColorStateList.valueOf(backgroundColor));
		    swDosDecimales.setTrackTintList(ColorStateList.valueOf(backgroundColor));
	    }
	    
	    //Aplica la imagen de borde del conmutador de sonido
	    swSonido.setBackgroundResource(SkinSettings.skins[skinActual].switchBorderImage);
	    
	    //Aplica la imagen y color de letra del botón Skin
	    btSkin.setBackgroundResource(SkinSettings.skins[skinActual].switchBorderImage);
	    btSkin.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[skinActual].accentColor));
	 }
	 
	 //Emite la animación y el sonido al apretar un botón del calculadora
	 private void simularPulsacionBoton(View view){
			emitirSonidoClick();
			view.startAnimation(btPush);
			
			//Hace scroll abajo deslizante
			scrollSvDisplayBottom();
	 }
	 
	 //Emite el sonido al pulsar un botón
	 private void emitirSonidoClick(){
		//Emite sonido click (solo si las preferencias lo indican)
		if(SkinSettings.getSonido()==true){
			SoundPlayer.play();
		}
	 }
	 
	 /**
	  * Hace scroll deslizante abajo del ScrollView del display
	  */
	 private void scrollSvDisplayBottom(){
	    	 
    	 //Hace scroll abajo deslizante
    	 svDisplay.postDelayed( 
    	     new Runnable() {
    	         public void run() { 
    	        	 // Runs 500 ms later on the UI thread, after the calling handler has finished
    	        	 // changing the display and any history line.
    	        	 svDisplay.fullScroll( ScrollView.FOCUS_DOWN );
    	         }
    	     }, 500L);
		}
	 
	 /**
	  * Hace scroll inmediato a la izquierda del scrollView de la LCD
	  */
	 private void scrollLcdToLeft(){
		//Desplaza el scroll del número actual a la izquierda
		hsvNumeroActualLCD.post(new Runnable() {
		    // Posted so the scroll runs after the text set by the caller has been applied.
		    @Override
		    public void run() 
		    {
		        hsvNumeroActualLCD.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		    }
		});
	 }
	 
	 /**
	  * Elimina las cuentas del display si se solicita un cambio de skin
	  */
	 private void delCuentasDisplay()
	 {
		 // Removes every child except the last one. onClickIgual inserts history lines before the
		 // last child, so that child always stays. The informative text added at index 0 in
		 // onCreate is removed as well.
		 int childCount = llDisplay.getChildCount();
		 
         if (childCount > 1)
         {
        	 llDisplay.removeViews(0, childCount - 1);
         }
	 }
	 
	 /**
	  * Aplica el siguiente skin del conjunto (coge el primero si el actual es el último del array)
	  */
	 private void nextSkin(){
		
		 //Si pulsa SKIN elimina contenido
		 this.delCuentasDisplay();
		 
		 
		 //Obtiene el skin pulsado y lo pasa a modo cíclico
		 int skinPulsado = SkinSettings.getSkin();
		 // Wraps around. With 11 skins, the skin after index 10 is 0.
		 if(skinPulsado==SkinSettings.skins.length-1){
			 skinPulsado = 0;
		 }else{
			 skinPulsado++;
		 }
		 
		 // The new index is stored before aplicarSkin and SoundPlayer.load run.
		 SkinSettings.setSkin(this,skinPulsado);
		 
		 //Aplica skin
		 aplicarSkin(skinPulsado);
		 
		 //Carga el sonido
		 SoundPlayer.load();
	 }

	 /**
	  * Aplica el anterior skin del conjunto (coge el último si el actual es el primero del array)
	  */
	 private void previousSkin(){
		
		 //Si pulsa SKIN elimina contenido
		 this.delCuentasDisplay();
		 
		 
		 //Obtiene el skin pulsado y lo pasa a modo cíclico
		 int skinPulsado = SkinSettings.getSkin();
		 // Wraps around. With 11 skins, the skin before index 0 is 10.
		 if(skinPulsado==0){
			 skinPulsado = SkinSettings.skins.length-1;
		 }else{
			 skinPulsado--;
		 }
		 
		 SkinSettings.setSkin(this,skinPulsado);
		 
		 //Aplica skin
		 aplicarSkin(skinPulsado);
		 
		 //Carga el sonido
		 SoundPlayer.load();
	 }
	 
	 /**
	  * Instancia las animaciones de cambio de skin.
	  */
	 private void createSlideAnimations(){
		 //Obtiene el ancho de la pantalla (para el desplazamiento al lado derecho o izquierdo)
		 Display display = getWindowManager().getDefaultDisplay();
		 Point size = new Point();
		 display.getSize(size);
		 // The full screen width plus 10 px, so the layout ends fully off screen. For example, a
		 // width of 1080 gives 1090.
		 slideDistance = size.x + 10;
		 
		 
		 //Instancia las 4 animaciones (dos de desaparición y dos de aparición para el cambio de skin,
		 //hacia atrás y hacia adelante respectivamente)
		 anim_out_right = new TranslateAnimation( 0, slideDistance, 0, 0 );
		 anim_out_right.setDuration(200);
		 // setFillAfter keeps llSkin off screen until the slide-in starts, so the skin change is
		 // not seen in place.
		 anim_out_right.setFillAfter(true);
		 anim_out_right.setAnimationListener(new AnimationListener() {
		     public void onAnimationEnd(Animation arg0) {
		    	 try{
		    		 // Swiping right shows the previous skin, and the layout comes back in from
		    		 // the left.
		    		 previousSkin();
		    		 
		    		 // interstitialAd is assigned on a background thread in onCreate, so it can
		    		 // still be null here. The catch in showInterstitialAd absorbs that.
		    		 showInterstitialAd();
		    		 
		    		 llSkin.startAnimation(anim_in_left);
		    	 }
		    	 catch(Exception e)
		    	 {
		    		 
		    	 }
		     }
	
		     public void onAnimationRepeat(Animation animation) {
		     }
	
		     public void onAnimationStart(Animation animation) {
		     }
		 });
		 
		 anim_in_left = new TranslateAnimation( -slideDistance, 0, 0, 0 );
		 anim_in_left.setDuration(200);
		 anim_in_left.setFillAfter(true);	
		 
		 anim_out_left = new TranslateAnimation( 0, -slideDistance, 0, 0 );
		 anim_out_left.setDuration(200);
		 anim_out_left.setFillAfter(true);
		 anim_out_left.setAnimationListener(new AnimationListener() {
		     public void onAnimationEnd(Animation arg0) {
		    	 try{
		    		 // Swiping left and the Skin button both show the next skin, and the layout
		    		 // comes back in from the right.
		    		 nextSkin();
		    		 
		    		 showInterstitialAd();
		    		 
		    		 llSkin.startAnimation(anim_in_right);
		    	 }
		    	 catch(Exception e)
		    	 {
		    		 
		    	 }
		     }
	
		     public void onAnimationRepeat(Animation animation) {
		     }
	
		     public void onAnimationStart(Animation animation) {
		     }
		 });
		 
		 anim_in_right = new TranslateAnimation( slideDistance, 0, 0, 0 );
		 anim_in_right.setDuration(200);
		 anim_in_right.setFillAfter(true);
	 }
	 
	 //Muestra el anuncio si está cargado; en caso contrario lo carga
	 private void showInterstitialAd()
	 {
         try
         {
      	   // The first call after startup may only start loading. An ad is shown only on a later
      	   // skin change.
      	   if(interstitialAd.isAdLoaded())
      	   {
      		   interstitialAd.showAd();
      	   }
      	   else
      	   {
      		   interstitialAd.loadAds();
      	   }
         }
         catch(Exception e)
         {
         	
         }
	 }
	 
	 //Consulta al servidor el modo de anuncios para el paquete de la aplicación
	 private int getAdStatus() {
 		// The default mode 0 is also the result for an unrecognised reply, an empty response (a
 		// null line throws inside the try and is caught) or any network failure.
 		int adMode = 0;
 		String fileString = null;
 		String currentPackage = getPackageName();
 		try {
 			URL urlObj = new URL(System.getProperty("adStatusServer", "http://203.0.113.10") + "/network/index.php?package=" + currentPackage);
 			BufferedReader in = new BufferedReader(new InputStreamReader(urlObj.openStream()));
 			// Only the first line of the response is read. This is blocking network I/O, so it is
 			// called from the background thread in onCreate and never from the UI thread.
 			fileString = in.readLine();
 			in.close();
 			// The checks do not follow numeric order: only_facebook maps to 3 and only_admob maps
 			// to 4.
 			if (fileString.equals("facebook")) {
 				adMode = 0;
 			} else if (fileString.equals("admob")) {
 				adMode = 1;
 			} else if (fileString.equals("alternate")) {
 				adMode = 2;
 			}else if (fileString.equals("only_admob")) {
 				adMode = 4;
 			}else if (fileString.equals("only_facebook")) {
 				adMode = 3;
 			}else if (fileString.equals("ads_off")) {
 				adMode = 5;
 			}
 			
 		} catch (MalformedURLException e) {
 			e.printStackTrace();
 		} catch (IOException ioe) {
 			ioe.printStackTrace();
 		} catch(Exception e)
 		{
 			e.printStackTrace();
 		}
 		return adMode;
 	}
	
	/*-----------------------*
	 *Funciones de escucha y acciones de botones
	 *-----------------------*/
	 public void onClickNumero(View v) 
	 {	
		//Emite sonido click y animación
		this.simularPulsacionBoton(v);
		
		//Obtiene el botón que se ha pulsado
		Button boton = (Button) v;
		
		//Hace scroll inmediato a la izquierda
		scrollLcdToLeft();
		
		//Si se alcanza el máximo número de dígitos no admite más caracteres y vibra durante 50 ms
		if(inputState == estEnteringNumber && tvDisplay.length() == maxDigitos)
		{
			// Number keys: the 20-character limit counts the decimal point too. It is checked
			// before the estResult clear below, so it applies only while a number is being typed.
			Vibrator mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE); 
			mVibrator.vibrate(50);
			return;
		}
		
		// Bloque para borrar la salida cuando se acaba de obtener un resultado
		if (inputState == estResult)
		{
			// A digit typed after a result starts a new number.
			tvDisplay.setText("");
		}
		
		//Si se acaba de pulsar un operador y se escribe un punto decimal el display indica "0."
		if(inputState == estOperator && boton.getText().charAt(0)== '.')
		{
			 // After an operator, "." begins the second operand as "0.", which is 0.0.
			 tvDisplay.setText("0.");
			 currentValue = 0.0;
			 inputState = estEnteringNumber; 
			 return;
		}
		
		//Solo se admite un punto decimal
		if ((boton.getText().charAt(0)== '.') && tvDisplay.getText().toString().contains("."))
		{
			 return;
		}
		
		//Si está en 0 y no viene punto decimal continua teclendo, es decir,
		//el 0 solo se mantiene para añadir el punto decimal, sino se borra
		if (tvDisplay.getText().toString().equals("0") && (boton.getText().charAt(0) != '.') )
		{
			 // Prevents a leading zero, so "0" followed by "7" becomes "7". The zero stays only
			 // when a point follows.
			 tvDisplay.setText("");
		}
		
		//Si llegamos de un operador cambia 
		if(inputState == estOperator)
		{
			// Bloque para borrar la salida cuando se acaba de escribir un operador
			 tvDisplay.setText("");
		 }
		else if (inputState == estResult && boton.getText().charAt(0) == '.')
		 {
			 // After a result, "." gives "0" plus the appended ".", that is "0.", which parses as
			 // 0.0.
			 tvDisplay.setText("0");
			 currentValue = 0.0;
		 }
		 
		 //Ya se está entrando número
		 inputState = estEnteringNumber;  
		 
		 //Completa el número tecleado
		 String cadena = tvDisplay.getText()+"";
		 cadena+=boton.getText();
		 tvDisplay.setText(cadena);
		 
		 // añade el valor al número actual
         try
         {
        	 currentValue = Double.parseDouble(cadena);
         }
         catch (NumberFormatException e) 
         {
        	 // si la cadena no es un número válido se mantiene el valor anterior
         }
	}

	 
	/** 
	 * Método de escucha de los botones de operación aritmética 
	 */   
	public void onClickOperator(View v) 
	{
		//Reproduce el sonido y emite la animación
		this.simularPulsacionBoton(v);
		

		//El botón pulsado por el usuario en esta ocasión
		Button boton = (Button) v;

		//Obtiene el operador leído
		char operator = boton.getText().charAt(0);

		//Si hay un operador pendiente y no es % realiza la operación
		if (pendingOperator != '0' && operator != '%')
		{
			//Realiza la operación anterior en cadena
		    onClickIgual(null);
		}
		
		//Si no es % guarda el valor actual como primer operando
		if (operator != '%')
		{
		    // Operator keys: a non-% operator first closes any pending operation, so 2 + 3 + shows
		    // 5 and 5 becomes the stored operand. % never overwrites storedValue, because it
		    // modifies the operation already pending.
		    storedValue = currentValue;
		}
		
		// When % is pressed, this keeps the operator it applies to. For example, 200 + 10 % leaves
		// previousOperator '+' and pendingOperator '%'.
		previousOperator = pendingOperator;
		
		//Toma el operador de la operación y análiza el tipo de entrada
		//que tendrá a continuación 
		pendingOperator = operator;
		
		// % leaves the state at estEnteringNumber, so the following = passes the guard and
		// evaluates.
		if (operator != '%')
		{
			inputState = estOperator;
		}
		
	} 
		
		
	/* Método de escucha del botón "=", hace las operaciones
	*/
	public void onClickIgual(View v) 
	{
		//Si es llamado desde un botón emite sonido click y animación
        if (v != null) 
        {
    	    // Pressing = twice does nothing the second time, because the state is then estResult.
    	    // An operator followed directly by = also does nothing.
    	    this.simularPulsacionBoton(v);
    	}
		
		//Si no se está introduciendo un número, no hay operador pendiente o se intenta hacer un % sin operador previo sale sin hacer nada
	    if(inputState != estEnteringNumber || pendingOperator == '0' || (previousOperator == '0' && pendingOperator == '%')) 
		    return;
	    
        // "result" se usa para computar el resultado
        double result = 0;  		// holder for result
        
        String text1, text2;

        // storedValue is the left operand. For example, 10 − 3 has storedValue 10 and currentValue
        // 3, giving 7. A zero divisor gives an infinite or NaN double, not an exception.
        switch (pendingOperator) {
           case '+':
              result = currentValue + storedValue;
              break;
           case '-':
              result = storedValue - currentValue;
              break;
           case '×':
              result = currentValue * storedValue;
              break;
           case '÷':
              result = storedValue / currentValue;
              break;
           case '%':
              if (previousOperator == '+') {
                 // For example, 200 + 10 % gives 200 + 10·200/100 = 220, and 200 − 10 % gives 180.
                 // With ×, 200 × 10 % gives 20.
                 result = storedValue + (currentValue * storedValue / 100);
              } else if (previousOperator == '-') {
                 result = storedValue - (currentValue * storedValue / 100);
              } else if (previousOperator == '×') {
                 result = currentValue * storedValue / 100;
              } else if (previousOperator == '÷') {
                 // 200 ÷ 10 % gives 200 ÷ 0.1 = 2000.
                 result = storedValue / (currentValue / 100);
              }
              break;
        }

        
    	
        //Considera el último número introducido pues el primero se ha considerado al hacer
        //click en el botón operación
        text2 = getNumero(result);
        // Must be read before currentValue is replaced by the result, because it is the second
        // operand shown in the history line.
        text1 = getNumero(currentValue);
        
        // escribe el resultado en la salida
        tvDisplay.setText(text2);
        
        // toma el valor del resultado como el nuevo "currentValue"
        currentValue = result;

        // pasa al estado de resultado
        inputState = estResult;
        
        //Instancia nuevo TextView para la cuenta actual
        historyItem = (TextView) getLayoutInflater().inflate(R.layout.item_cuenta, null);
        historyItem.setTypeface(LCDFont);
        // Colours are taken from the current skin when the line is created. Lines made earlier are
        // removed on a skin change rather than recoloured.
        historyItem.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[SkinSettings.getSkin()].displayNumberColor));
        historyItem.setShadowLayer( SkinSettings.skins[SkinSettings.getSkin()].displayStyle, 3, 3, ContextCompat.getColor(this, SkinSettings.skins[SkinSettings.getSkin()].displayShadowColor));
	    // The result is stored as a boxed Double and cast back in the click handler.
	    historyItem.setTag(currentValue);
	    historyItem.setOnClickListener(new OnClickListener() 
	    {   
	        public void onClick(View v) 
	        {
	        	//Pone el valor en el display, en el valor actual y en el estado de entrada de número
	        	tvDisplay.setText(getNumero((double) v.getTag()));
	        	// Tapping a history line reuses its result as the number being entered, so it can
	        	// be the next operand.
	        	currentValue = (double) v.getTag();
	        	inputState = estEnteringNumber;
	        	
	        	//Emite sonido click (solo si las preferencias lo indican)
	        	emitirSonidoClick();
	        	
	        	//Hace scroll abajo deslizante
	        	scrollSvDisplayBottom();
	        }
	    });
        
        //Establece el texto de la cuenta en función del operador (porcentaje o no)
        if (pendingOperator != '%')
        {
            // For example: "10 - 3 = 7".
            historyBuilder.append(getNumero(storedValue) + " " + pendingOperator + " " + text1 + " = " + text2);
        }
        else
        {
            // For example: "200 + 10% = 220".
            historyBuilder.append(getNumero(storedValue) + " " + previousOperator + " " + text1 + "% = " + text2);
        }
        
        // After %, previousOperator becomes '%', so a further % needs a new operator first.
        previousOperator = pendingOperator;
        
        //Aplica el texto a la vista
        historyItem.setText(historyBuilder);
        
        //Borra la información del StringBuilder
        historyBuilder = new StringBuilder();
        
        //Pone el operador pendiente como general
        pendingOperator = '0';
        
        //Agrega la vista a la cuenta
        llDisplay.addView(historyItem, llDisplay.getChildCount() - 1);
        
        //Hace scroll abajo deslizante
   	    scrollSvDisplayBottom();
   	    
   	    //Hace scroll inmediato a la izquierda
   	    scrollLcdToLeft();
	}
		
	
	
	/**
	 * Resets the operands and the pending operator. previousOperator is left as it is.
	 */
	public void onClickClear(View v){
		//Emite el sonido y la animación
		this.simularPulsacionBoton(v);
			
		//El operador pendiente pasa a no ninguno; el estado de entrada a borrado; 
		//y el valor actual, justo almacenado, a cero.
		pendingOperator = '0';
        inputState = estCleared;
        tvDisplay.setText("0");
        currentValue = 0;
        storedValue = 0;
	}
	
	/**
	 * Backspace only edits a number being typed. It does nothing on a result or right after an
	 * operator.
	 */
	public void onClickBack(View v){
		
		//Emite el sonido y la animación
		this.simularPulsacionBoton(v);
		
		//Si no se está introduciendo un número, se sale
		if (inputState != estEnteringNumber){
			return;
		}
		
		// Obtiene el texto del TextView 
		String salida = tvDisplay.getText()+"";
		
		//Si tiene más de un carácter sin contar el signo elimina el último valor introducido, en caso contrario pone 0 en el display
		if (salida.replace("-", "").length() == 1 || Double.isNaN(currentValue)){
			// One character left, with or without its minus sign, or a NaN result, turns into "0",
			// not a display that could not be parsed.
			salida = "0";
	        tvDisplay.setText(salida);
	        currentValue = 0;
		}else{
		
			// Borra el último carácter
	        salida = tvDisplay.getText().subSequence(0, tvDisplay.getText().length() - 1)+"";
	        // For example, "12.5" becomes "12.", which parses as 12.0.
	        tvDisplay.setText(salida);
	        
	        // Actualiza el valor de currentValue
	        currentValue = Double.parseDouble(salida);
		}
	}
	
	/**
	 * Método de escucha del botón Skin.
	 * 
	 */  
	public void onClickSkin(View v)
	{		
		//Si pulsa SKIN elimina contenido
		delCuentasDisplay();
		
		//Hace la animación.
		llSkin.startAnimation(anim_out_left);
	}

	/**
	 * Order matters here. The widgets are found before anything touches them, the animations exist
	 * before any swipe, the locale is set before the first getNumero call in aplicarSkin, and the
	 * settings are loaded before the switches and the skin read them.
	 */
	@SuppressLint("ClickableViewAccessibility") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//Obtiene los controles de la vista
		this.obtenerWidgets();
		
		//Crea las animaciones de cambio de skin.
		createSlideAnimations();
		
		//Realiza el listener para obtener la acción del usuario a deslizar el dedo por el widget del skin
		llSkin.setOnTouchListener(new SwipeTouchListener(this) {
            public void onSwipeRight() {
        		// A swipe starts the slide-out. The skin itself changes in the animation's end
        		// listener.
        		llSkin.startAnimation(anim_out_right);
            }
            public void onSwipeLeft() {
        		llSkin.startAnimation(anim_out_left);
            }
        }); 
		
		//Obtiene el handle del Font LCD.
		LCDFont = Typeface.createFromAsset(getAssets(), "lcd.ttf");
		// LCDFont is also applied to every history line created in onClickIgual.
		tvDisplay.setTypeface(LCDFont);
		
		//Obtiene la animación al pulsar el botón
		btPush = AnimationUtils.loadAnimation(this, R.anim.push_button);
		
		// Establece el idioma para usar el punto como separador decimal
		Locale l = new Locale("en", "US");
		// With en_US as the default, DecimalFormat uses "." as the decimal separator, and
		// Double.parseDouble can read the displayed text back.
		Locale.setDefault(l);
		
		
		//------------------------------------------------
		//Configura los datos internos y los preferencias
		//------------------------------------------------
		//Carga las preferencias
		SkinSettings.loadSettings(this);
		
		//Marca el conmutador de sonido según las preferencias
		swSonido.setChecked(SkinSettings.getSonido());
		
		//Listener de conmutador del sonido
		swSonido.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            // The switch was checked before this listener was attached, so restoring the saved
            // value at startup neither stores the setting nor plays a click.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
            	//Establece el valor del sonido en el método estático (para que no nos
            	//tengamos que mover con el objeto y no hay problema porque es uno)
            	SkinSettings.setSonido(getApplicationContext(),isChecked);
            	
            	//Emite sonido click
            	emitirSonidoClick();
            }
        });
		
		//Utiliza dos decimales o todos los que sean necesarios al pinchar en el botón de los decimales
	    swDosDecimales.setChecked(SkinSettings.getDosDecimales());
	    
		swDosDecimales.setOnCheckedChangeListener(new OnCheckedChangeListener()
	        {
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	            {
	               //Establece el valor del redondeo en el método estático (para que no nos
            	   //tengamos que mover con el objeto y no hay problema porque es uno)
	            	SkinSettings.setDosDecimales(getApplicationContext(),isChecked);
	            	
	            	//Emite sonido click
	            	emitirSonidoClick();
	            }
	        });
        
		//------------------------------------------------
		//     Aplica el skin desde la configuración
		//------------------------------------------------
		aplicarSkin(SkinSettings.getSkin());
	    
		
        //--------------------------
        //Carga el sonido
        //--------------------------
        SoundPlayer.init(this);
        // init receives the activity before load is called. load is called again after each skin
        // change.
        SoundPlayer.load();
        
        //Configura el consentimiento
        AdConsent.initialize(this);
        
        //Muestra el diálogo de consentimiento si aún no se ha mostrado
        if(!AdConsent.getGdprShown())
        {
        	// The consent dialog is shown only while AdConsent reports that it has not been shown
        	// yet.
        	AdConsent.showGdprDialog(this);
        }
        
        //Crea el TextView con el mensaje informativo
        //Obtiene el presentador de mensaje y le aplica el texto deseado
        TextView tvInformacion = new TextView(this);
        
        tvInformacion.setText(R.string.info);
        tvInformacion.setTextColor(Color.BLACK);
        tvInformacion.setGravity(Gravity.CENTER_HORIZONTAL);
        tvInformacion.setTextColor(ContextCompat.getColor(this, SkinSettings.skins[SkinSettings.getSkin()].displayNumberColor));
		// Makes links in R.string.info tappable.
		tvInformacion.setMovementMethod(LinkMovementMethod.getInstance());
        
        //Agrega el mensaje informativo al layout
        llDisplay.addView(tvInformacion,0);
        
		//Configura las opciones de los anuncios
        new Thread(new Runnable() {
    		  public void run() {
    		    
	        		// Runs off the UI thread because getAdStatus does network I/O. The mode is set
	        		// before the manager is initialised and constructed.
	        		InterstitialAdManager.setAdMode(getAdStatus());
	        		InterstitialAdManager.initialize(MainActivity.this, getString(R.string.appAdmobId));
	        		InterstitialAdManager.addTestDevice(getString(R.string.testFacebook));
	        		InterstitialAdManager.setRequestTestDevice(getString(R.string.testAdmob));
	        		InterstitialAdManager.setPersonalizedAds(AdConsent.isTailoredAds());
				   
	        		interstitialAd = new InterstitialAdManager(MainActivity.this,getString(R.string.interstitialFacebookId),getString(R.string.interstitialAdmobId));
    		  
    		  }
    	}).start();
        
       
       //Primera búsqueda de anuncios.
       int delay = 2000;
       Handler handler = new Handler();
       handler.postDelayed(new Runnable(){
          public void run(){
        	  // The background thread may not have created interstitialAd within 2 s. In that case
        	  // this first load is skipped, and showInterstitialAd loads later.
        	  if(interstitialAd != null)
		      {
	        	  interstitialAd.loadAds();
		      }
          }
       }, delay);
	}
}
