/*
 * Wraps one process-wide Android TextToSpeech engine, set up for Chinese at normal pitch and rate,
 * and passes the engine's utterance progress callbacks on to a single optional SpeakListener. The
 * plain speak calls queue text behind whatever is playing. The business-voice path instead flushes
 * the queue and claims a priority slot, tagged with a fresh utterance id. That slot is freed when
 * the engine reports done or error for the same id, or when stopSpeak runs, and course voice plays
 * only while no slot is held. The slot fields are guarded by the instance monitor because engine
 * callbacks can arrive on another thread.
 */
package com.evvevik.common.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.evvevik.common.CommonApp;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class SimpleSpeakManager extends UtteranceProgressListener {

    private Context mContext;
    /**
     * Starts true and is cleared only in onInit when the Chinese language data is missing or
     * unsupported, so calls made before initialization finishes pass this check.
     */
    private boolean isSuccess = true;//是否支持中文
    private SpeakListener listener;
    private static SimpleSpeakManager singleton;
    /**
     * Priority of the business utterance holding the slot; 0 means the slot is free.
     */
    private int normalBusinessPriority;
    /**
     * Compared against callback ids so that only the owning utterance releases the slot.
     */
    private String normalBusinessUtteranceId;
    /**
     * Makes each business utterance id unique, e.g. "normal-business-1", then "normal-business-2".
     */
    private final AtomicLong utteranceSequence = new AtomicLong();

    private SimpleSpeakManager(Context context) {
        mContext = context.getApplicationContext();
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.CHINA);
                    textToSpeech.setPitch(1f); //设置音调
                    textToSpeech.setSpeechRate(1f); //设置语速
                    // Progress callbacks are wired up only when init succeeds, so on failure no
                    // SpeakListener events arrive.
                    textToSpeech.setOnUtteranceProgressListener(SimpleSpeakManager.this);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isSuccess = false;
                    }
                }
            }
        });
    }

    public static SimpleSpeakManager getInstance() {
        if (singleton == null) {
            synchronized (SimpleSpeakManager.class) {
                if (singleton == null) {
                    singleton = new SimpleSpeakManager(CommonApp.instance.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    public void speak(String msg) {
        if (!isSuccess) {
            return;
        }

        if (textToSpeech != null) {
            // Queued after current speech with no utterance id, and the business slot is left
            // untouched.
            textToSpeech.speak(msg, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /**
     * Returns false while any business utterance holds the slot (priority above 0), so course
     * prompts are not queued during business speech; returns true once the text is queued.
     */
    public synchronized boolean speakNormalCourseVoice(String msg) {
        if (!isSuccess || textToSpeech == null || normalBusinessPriority > 0) {
            return false;
        }
        textToSpeech.speak(msg, TextToSpeech.QUEUE_ADD, null, null);
        return true;
    }

    public synchronized boolean speakNormalBusinessVoice(String msg, int priority) {
        return speakNormalBusinessVoice(msg, priority, null);
    }

    public synchronized boolean speakNormalBusinessVoice(String msg, int priority, SpeakListener listener) {
        // Accepts only a priority at least equal to the current one: while 3 is playing, a call
        // with 2 returns false, while 3 or 5 takes over.
        if (!isSuccess || textToSpeech == null || priority < normalBusinessPriority) {
            return false;
        }
        normalBusinessPriority = priority;
        normalBusinessUtteranceId = "normal-business-" + utteranceSequence.incrementAndGet();
        this.listener = listener;
        // QUEUE_FLUSH drops everything pending, including plain and course speech, and the
        // listener above is replaced even when null.
        textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null, normalBusinessUtteranceId);
        return true;
    }

    public synchronized int getNormalBusinessPriority() {
        return normalBusinessPriority;
    }

    public synchronized String getNormalBusinessUtteranceId() {
        return normalBusinessUtteranceId;
    }

    public synchronized boolean isNormalBusinessSpeakReady() {
        return isSuccess && textToSpeech != null;
    }

    public void speak(String msg, SpeakListener speakListener) {
        if (!isSuccess) {
            return;
        }
        // Shares the one listener field with the business path, so a later call on either path
        // replaces the listener set here; every utterance from here carries the fixed id "1001".
        listener = speakListener;
        if (textToSpeech != null) {
            textToSpeech.speak(msg, TextToSpeech.QUEUE_ADD, null, "1001");
        }
    }

    /**
     * Stops the engine, then frees the slot so the next business call with any non-negative
     * priority is accepted.
     */
    public void stopSpeak() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        synchronized (this) {
            normalBusinessPriority = 0;
            normalBusinessUtteranceId = null;
        }
    }

    public interface SpeakListener {
        void onStart(String tag);

        void onDone(String tag);

        void onError(String tag);
    }

    private TextToSpeech textToSpeech;

    @Override
    public void onStart(String s) {
        if (listener != null) {
            listener.onStart(s);
        }
    }

    @Override
    public void onDone(String utteranceId) {
        synchronized (this) {
            // A done event for an older, already flushed business id leaves a newer claim in
            // place.
            if (utteranceId != null && utteranceId.equals(normalBusinessUtteranceId)) {
                normalBusinessPriority = 0;
                normalBusinessUtteranceId = null;
            }
        }
        // Goes to whichever listener is set now, which may belong to a later call than the
        // utterance that finished.
        if (listener != null) {
            listener.onDone(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
        synchronized (this) {
            // Same release rule as onDone, so an engine error does not leave the slot held.
            if (utteranceId != null && utteranceId.equals(normalBusinessUtteranceId)) {
                normalBusinessPriority = 0;
                normalBusinessUtteranceId = null;
            }
        }
        if (listener != null) {
            listener.onError(utteranceId);
        }
    }
}
