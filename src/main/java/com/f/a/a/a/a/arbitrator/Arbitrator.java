/*
 * Chooses how one evaluation session reaches the network and drives that choice through an
 * EasyFlow state machine built once in the constructor. The graph depends on a user-given URL, on
 * whether online mode (private and offline together) is on, or on a fallback mode from an earlier
 * session that is still inside its 15-minute window. handleExternalEvent is the single entry for
 * results, errors, stop requests and audio chunks. It writes them into the shared
 * ArbitratorContext and fires internal events, and the handlers bound to each state react to them.
 * The static backupMode, backupHost and lastBackupTime carry the fallback that worked from one
 * instance to the next.
 */
package com.f.a.a.a.a.arbitrator;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.StopReason;
import com.f.a.a.a.a.listener.OnlineHttpHost;
import com.voice.recognizer.engine.sdk.core.util.VoiceBuffer;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.SyncExecutor;
import au.com.ds.ef.Transition;

import java.util.HashMap;

// Routes external events into a state machine that falls back from the private
// protocol to the backup port and to HTTP (or runs private and offline together).
public class Arbitrator {
    /**
     * Set by the constructor, so it always points at the most recently built Arbitrator.
     */
    public static Arbitrator instance;
    
    /*package*/ EasyFlow<ArbitratorContext> stateMachine;
    /*package*/ Handler handler;
    /*package*/ OnlineHttpHost engine;
    
    /*package*/ ArbitratorContext state;
    
    /*package*/ boolean ignoreExternal;
    /*package*/ boolean started;
    
    /**
     * Shared by all instances: which transport last worked, read by the next constructor to skip
     * steps that failed before.
     */
    static ProtocolKind backupMode = ProtocolKind.fsPriv;
    /**
     * Host taken from the "dns" argument of a result on the backup port; cleared whenever the mode
     * returns to fsPriv or fsHttp.
     */
    static String backupHost = null;
    /**
     * A System.nanoTime() reading taken at the first fallback; 0 means no backup window is open,
     * and later fallbacks do not move it.
     */
    static long lastBackupTime = 0;
    
    /**
     * Build order matters: the handler and context exist before the graph, and every entry handler
     * is bound before start, so entering the initial state already finds its handler.
     */
    public Arbitrator(OnlineHttpHost engine){
        Log.i("Arbitrator", "new "+getClass().getSimpleName()+"@ t"+Thread.currentThread().getId());
    	ignoreExternal = false;
    	started = false;
    	Arbitrator.instance = this;
    	
        this.engine = engine;
        
        // The new object is discarded; exVoiceData later reads VoiceBuffer.instance.
        new VoiceBuffer();
        new AudioSession(engine, engine.getConfig().getInputStream());
        handler = engine.createHandler(getClass().getSimpleName(), new EngineHandler(this));
        
        state = new ArbitratorContext(engine.getConfig().isVolumeEnabled());
        
        Logger.sink.info("Arbitrator", "current nanoTime:"+System.nanoTime());
        
        // A user URL with a positive retry count gets a graph with no fallback: any DNS or
        // connection error on the private protocol goes straight to stopped.
        if(!TextUtils.isEmpty(engine.getUrl()) && engine.getRetryCount() > 0){//if user specified url, use it
        	Logger.sink.info("Arbitrator", "using user specified addr "+engine.getUrl()+":"+engine.getRetryCount());
        	stateMachine = FlowBuilder.from(ArbitratorState.privRunning)
                    .transit(new Transition[]{
                    FlowBuilder.on(ArbitratorEvent.privDNSErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privConnErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult).transit(
                    FlowBuilder.on(ArbitratorEvent.privDNSErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privConnErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.gotOnlineResult).finish(ArbitratorState.stopped)
                    ),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    });
        }
        else if(engine.getConfig().isOnlineEnabled()){
            // Online mode starts private and offline together; the session ends on gotResult, on
            // both sides failing, or on a voice error.
            stateMachine = FlowBuilder.from(ArbitratorState.privAndOfflineRunning)
                    .transit(new Transition[]{
                    FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult).transit(
                    FlowBuilder.on(ArbitratorEvent.gotResult).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.offlineAndOnlineAllError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    ),
                    FlowBuilder.on(ArbitratorEvent.gotResult).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.offlineAndOnlineAllError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    });
        }
        // a backup mode stays in use for 15 minutes after it was first chosen
        else if(backupMode.equals(ProtocolKind.fsHttp) && System.nanoTime()-lastBackupTime < 15 * 60 * 1000000000L) {
        	// The window is 15 * 60 * 1000000000L = 900,000,000,000 ns; the L suffix keeps the
        	// product in long, since it is far past int range.
        	Logger.sink.info("Arbitrator", "using http backup");
        	// HTTP-only graph: the earlier private attempts are skipped while the window lasts.
        	stateMachine = FlowBuilder.from(ArbitratorState.httpRunning)
        			.transit(new Transition[] {
        					FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult).transit(
        							FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
        							FlowBuilder.on(ArbitratorEvent.gotOnlineResult).finish(ArbitratorState.stopped),
        							FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
        							),
        					FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
        					FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
        			});
        } else if(backupMode.equals(ProtocolKind.fsPriv2) && System.nanoTime() - lastBackupTime < 15 * 60 * 1000000000L){
        	Logger.sink.info("Arbitrator" ,"using ip and backup port "+backupHost+":80");
        	// Starts on the backup port; privErr2 drops to HTTP, and a content error stops at once
        	// because trying another transport will not change the answer.
        	stateMachine = FlowBuilder.from(ArbitratorState.privRunning_ip_port2)
        			.transit(new Transition[] {
        					FlowBuilder.on(ArbitratorEvent.contentError).finish(ArbitratorState.stopped),
        					FlowBuilder.on(ArbitratorEvent.privErr2).to(ArbitratorState.httpRunning).transit(
        							FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult).transit(
        									FlowBuilder.on(ArbitratorEvent.contentError).finish(ArbitratorState.stopped),
        									FlowBuilder.on(ArbitratorEvent.privErr2).to(ArbitratorState.httpRunning),
        									FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
        									FlowBuilder.on(ArbitratorEvent.gotOnlineResult).finish(ArbitratorState.stopped),
        									FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
        									),
        							FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
        							FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
        							),
        					FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult),
        					FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
        			});
        } else {
        	// Reached when no backup applies or its window has run out; resetting here means the
        	// next successful fallback opens a fresh 15-minute window.
        	backupMode = ProtocolKind.fsPriv;
        	lastBackupTime = 0;
            backupHost = null;
            Logger.sink.info("Arbitrator", "using full backup");
            // Full chain: privRunning goes to privRunning_ip_port2 on a DNS or connection error
            // and to httpRunning on other private errors, and the backup port goes to HTTP on
            // privErr2. Once stop has moved the flow to waittingResult, late errors still advance
            // the chain, so a result can arrive after the audio ends.
            stateMachine = FlowBuilder.from(ArbitratorState.privRunning)
                    .transit(new Transition[]{
                    FlowBuilder.on(ArbitratorEvent.contentError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privDNSErr).to(ArbitratorState.privRunning_ip_port2).transit(
                    FlowBuilder.on(ArbitratorEvent.contentError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privErr2).to(ArbitratorState.httpRunning).transit(
                    FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult),
                    FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.gotOnlineResult).finish(ArbitratorState.stopped)
                    ),
                    FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult),
                    FlowBuilder.on(ArbitratorEvent.privDNSErr).to(ArbitratorState.httpRunning),
                    FlowBuilder.on(ArbitratorEvent.privConnErr).to(ArbitratorState.httpRunning),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    ),
                    FlowBuilder.on(ArbitratorEvent.privConnErr).to(ArbitratorState.privRunning_ip_port2),
                    FlowBuilder.on(ArbitratorEvent.privErr).to(ArbitratorState.httpRunning),
                    FlowBuilder.on(ArbitratorEvent.stop).to(ArbitratorState.waittingResult).transit(
                    FlowBuilder.on(ArbitratorEvent.contentError).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.privConnErr).to(ArbitratorState.privRunning_ip_port2),
                    FlowBuilder.on(ArbitratorEvent.privDNSErr).to(ArbitratorState.privRunning_ip_port2),
                    FlowBuilder.on(ArbitratorEvent.privErr).to(ArbitratorState.privRunning_ip_port2),
                    FlowBuilder.on(ArbitratorEvent.privErr2).to(ArbitratorState.httpRunning),
                    FlowBuilder.on(ArbitratorEvent.httpErr).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.gotOnlineResult).finish(ArbitratorState.stopped),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    ),
                    FlowBuilder.on(ArbitratorEvent.voiceError).finish(ArbitratorState.stopped)
                    });
        }
                
        stateMachine.whenEnter(ArbitratorState.privRunning, new PrivRunningState(this, engine));
        stateMachine.whenEnter(ArbitratorState.privRunning_ip_port2, new ArbitratorSwitchIpPort2(this, engine));
        stateMachine.whenEnter(ArbitratorState.httpRunning, new ArbitratorSwitchHttp(this, engine));
        stateMachine.whenEnter(ArbitratorState.waittingResult, new ArbitratorWaitResult(this));
        stateMachine.whenEnter(ArbitratorState.privAndOfflineRunning, new ArbitratorStartPriv(this, engine));
        stateMachine.whenEnter(ArbitratorState.stopped, new ArbitratorStop(this, engine));
        // SyncExecutor runs each transition and its entry handler on the thread that fires the
        // event, so a safeTrigger call returns only after the new state's handler has run.
        stateMachine.executor(new SyncExecutor());
        stateMachine.start(true, state);
    }

    /**
     * args must be non-null for every event except exStop and exVoiceSourceEnd, the only cases
     * that check it. While ignoreExternal is true, every event is dropped, audio chunks included.
     */
    public void handleExternalEvent(ArbitratorExternalEvent _external, HashMap<String, Object> args){
        if(ignoreExternal) {
        	Logger.sink.debug("Arbitrator", "ignore external event:"+_external);
        	return;
        }

        Logger.sink.debug("Arbitrator", "to handle external event:"+_external+"@"+(state.getId() + "@" + state.getState()));
        
        boolean handled = false;

        // In online mode, an online error is kept in error and an offline error in errorCode;
        // whichever arrives second makes both non-null and ends the session. Example:
        // exOfflineError first sets errorCode, then exOnlinePrivError_dns sets error with no
        // session id yet, so offlineAndOnlineAllError fires.
        if(engine.getConfig().isOnlineEnabled()){
        	if(_external.equals(ArbitratorExternalEvent.exOnlinePrivError_other) ||
        		_external.equals(ArbitratorExternalEvent.exOnlinePrivError_dns) ||
        		_external.equals(ArbitratorExternalEvent.exOnlinePrivError_conn)){
        		state.setError(((ErrorInfo)args.get("error"))  );
            	// A session id means the offline side already answered, so its result can be used
            	// once the online side has failed.
            	if(state.getSessionId()!=null)
            		state.safeTrigger(ArbitratorEvent.gotResult);
            	handled = true;
            }
            
            if(_external.equals(ArbitratorExternalEvent.exOfflineError)){
            	state.setErrorCode((ErrorCode)args.get("error"));
            	handled = true;
            }
            
            if(state.getError() != null && state.getErrorCode() != null){
            	state.safeTrigger(ArbitratorEvent.offlineAndOnlineAllError);
            	return;
            }
            
            // Returns early, so the backup-mode bookkeeping in the switch below never runs in
            // online mode.
            if(_external.equals(ArbitratorExternalEvent.exOnlinePrivResult)){
            	state.setResult(((String)args.get("result")));
            	state.setHost(((String)args.get("url")));
            	state.safeTrigger(ArbitratorEvent.gotResult);//now, we got result
                return;
            }
            if(_external.equals(ArbitratorExternalEvent.exOfflineResult)){
            	// The offline result is stored as the session id, and it ends the session only
            	// when the online side has already reported an error.
            	state.setSessionId(((String)args.get("result")));
            	if(state.getError() != null)
            		state.safeTrigger(ArbitratorEvent.gotResult);//now, we got result
            	handled = true;
            }
        }
        
        // A private error without port == TRUE came from the backup port, so it becomes privErr2
        // or contentError. The switch cases for private errors are therefore reached only for
        // errors flagged on the primary port. Online-mode private errors also pass through here.
        if((_external.equals(ArbitratorExternalEvent.exOnlinePrivError_dns) ||
           _external.equals(ArbitratorExternalEvent.exOnlinePrivError_conn)||
           _external.equals(ArbitratorExternalEvent.exOnlinePrivError_other)) && !Boolean.TRUE.equals(args.get("port")) ){//if priv2 error
            state.setError(((ErrorInfo)args.get("error")));
            if(isContentError(state.getError()))
            	state.safeTrigger(ArbitratorEvent.contentError);
            else
            	state.safeTrigger(ArbitratorEvent.privErr2);
        	handled = true;
        }
        
        // Runs only when none of the branches above claimed the event.
        if(!handled)
        switch(_external){
        	case exOnlinePrivResult:
        		// A result flagged on the primary port clears the fallback; otherwise the backup
        		// port worked, and the next session starts there while the window lasts.
        		backupMode = Boolean.TRUE.equals(args.get("port")) ? ProtocolKind.fsPriv : ProtocolKind.fsPriv2;
        		if(backupMode.equals(ProtocolKind.fsPriv2)) {
        			backupHost=(String)args.get("dns");
        			if(lastBackupTime == 0){
        				lastBackupTime = System.nanoTime();
        				Logger.sink.info("Arbitrator", "switch 2 backup at "+lastBackupTime);
        			}
        		}
        		state.setResult((String)args.get("result"));
            	state.setHost((String)args.get("url"));
            	state.safeTrigger(ArbitratorEvent.gotOnlineResult);//now, we got result
                break;
                
        	case exOnlineHttpResult:
        		// HTTP worked, so the next sessions inside the window start directly on HTTP.
        		backupMode = ProtocolKind.fsHttp;
        		backupHost = null;
        		if(lastBackupTime == 0){
        			lastBackupTime = System.nanoTime();
        			Logger.sink.info("Arbitrator", "switch 2 backup at "+lastBackupTime);
        		}
        		state.setResult((String)args.get("result"));
            	state.setHost((String)args.get("url"));
            	state.safeTrigger(ArbitratorEvent.gotOnlineResult);//now, we got result
        		break;
                
        	case exOnlinePrivError_dns:
        		state.setError((ErrorInfo)args.get("error"));
                state.safeTrigger(ArbitratorEvent.privDNSErr);//now,,, errror occur
        		break;
        		
        	case exOnlinePrivError_conn:
        		// The host from the "dns" argument is kept so the backup-port state can connect to
        		// it directly.
        		state.setHttpHost((String)args.get("dns"));
        		state.setError((ErrorInfo)args.get("error"));
                state.safeTrigger(ArbitratorEvent.privConnErr);//now,,, errror occur
        		break;
        		
        	case exOnlinePrivError_other:
        		state.setError((ErrorInfo)args.get("error"));
        		if(isContentError(state.getError()))
        			state.safeTrigger(ArbitratorEvent.contentError);
        		else
        			state.safeTrigger(ArbitratorEvent.privErr);//now,,, errror occur
        		break;
        		
        	case exOnlineHttpError:
        		state.setError((ErrorInfo)args.get("error"));
                state.safeTrigger(ArbitratorEvent.httpErr);//now,,, errror occur

                // Only the mode is reset; because it is now fsPriv, the next constructor takes the
                // full-chain branch, which also clears lastBackupTime.
                backupMode = ProtocolKind.fsPriv;
                backupHost = null;
        		break;
                
            case exOfflineResult:
            	state.safeTrigger(ArbitratorEvent.gotOfflineResult);
                break;
                
            case exOfflineError:
            	state.safeTrigger(ArbitratorEvent.offlineErr);
                break;
                
            case exVoiceSourceEnd:
            	// Flushes what the encoder still buffers so the last audio reaches the listener
            	// before the stop.
            	if(engine.getConfig().isVolumeEnabled()){
            		byte[] leftOver = state.flush();
            		if(leftOver!=null && leftOver.length > 0)
            		engine.getResponse().onAudioData(engine, leftOver, 0, leftOver.length);
            	}
            	
            	// Keeps a stop reason supplied by the source; with no break, control falls into
            	// exStop.
            	if(args!=null && args.get("reason")!=null)
            		state.setTrigger((StopReason)args.get("reason"));
            	
            case exStop:
            	// UserAction is used for an explicit stop, or when the source gave no reason, so a
            	// reason set just above is never overwritten.
            	if(_external.equals(ArbitratorExternalEvent.exStop) || args==null || args.get("reason")==null)
            		state.setTrigger(StopReason.UserAction);
            	// Marked finished before the stop event fires, since the synchronous executor runs
            	// the waiting state's handler inside safeTrigger.
            	state.setFinished(true);
            	state.safeTrigger(ArbitratorEvent.stop);
                break;
                
            case exVoiceSourceError:
            	state.setError((ErrorInfo)args.get("error"));
                state.safeTrigger(ArbitratorEvent.voiceError);
            	break;
                
            case exVoiceData: {//process voice data
            	byte[] rawVoiceData = (byte[])args.get("voiceData");

                // onStart is sent once, on the first chunk, with the audio session id that chunk
                // carries.
                if(!started){
                    engine.getResponse().onStart(engine, (Integer)args.get("audioSessionId"));
                    started = true;
                }
                
                // The offline writer is fed only in online mode, where the offline engine runs
                // alongside; the record writer always gets the raw chunk.
                if(engine.getConfig().isOnlineEnabled()){
                	VoiceBuffer.instance.offlineWriter.write(rawVoiceData);
                }

                VoiceBuffer.instance.recordWriter.write(rawVoiceData);
                
                if(engine.getConfig().isVolumeEnabled())
                {
                	// The encoder may buffer input and return nothing, in which case no audio
                	// callback is sent for this chunk.
                	byte[] toSend = state.encode(rawVoiceData);
                	if(toSend!=null && toSend.length > 0)
                		engine.getResponse().onAudioData(engine, 
                				toSend, 0, toSend.length);
                }
                else
                	engine.getResponse().onAudioData(engine, 
                			rawVoiceData, 0, rawVoiceData.length);
                
                // Volume is always computed from the raw PCM, not from the encoded bytes.
                if(engine.getConfig().isAudioEnabled())
                	engine.getResponse().onVolume(engine, computeVolume(rawVoiceData, rawVoiceData.length));
                break;
            }
            default:
            	Logger.sink.warn("Arbitrator", "unhandled event:"+_external);
            	break;
        }
    }

	// volume 0..100 from the variance of 16-bit little-endian PCM samples
	private static int computeVolume(byte[] audioData, int bufferLen) {
    	// Expects an even length. Both sums are divided by bufferLen, the byte count, and the
    	// result is mean of squares minus square of mean, raised to 0.2 and doubled. Example:
    	// avg_power 100000 gives 100000^0.2 = 10, then 20. It reaches the 100 cap from avg_power
    	// 50^5 = 312,500,000. An empty buffer gives 0/0 = NaN, which the int cast turns into 0.
    	float avg_power = 0;
    	float inputvalue = 0;
    	float inputsquare = 0;
    	
        for (int i = 0; i < bufferLen; i += 2)
        {
            // Assembles a signed 16-bit sample from two little-endian bytes; the short cast
            // restores the sign for values of 0x8000 and above.
            short audio_value = (short)((audioData[i] & 0xff) + ((audioData[i + 1] & 0xff) << 8));
            inputvalue += audio_value;
            // The product of two shorts fits in int, at most 32768 * 32768 = 1,073,741,824, before
            // it is added to the float sum.
            inputsquare += audio_value * audio_value;
        }

        avg_power = inputsquare / bufferLen - ((inputvalue / bufferLen) * (inputvalue / bufferLen));
        double power = Math.pow((double)avg_power, (double)0.2f);
        int new_current_val = (int)(power * 2.0);
    	
        return new_current_val>0 ? (new_current_val <= 100 ? new_current_val : 100) : 0;
	}

	// unknown words and server error 57351 count as content errors
	private static boolean isContentError(ErrorInfo error) {
		// error must be non-null, since kind is read directly; callers stop on a content error
		// instead of trying the next transport.
		return error.kind.equals(ErrorKind.Unknown_word) ||
				(error.kind.equals(ErrorKind.Server) && error.code == 57351);
	}
}
