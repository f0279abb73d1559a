(ns com.evrolix.clojure.ampache.top100
  (:require [clojure.xml :as xml])
  (:import (java.net URLEncoder)))

(defn- call [server & params]
  (xml/parse (apply str server "/server/xml.server.php?action=" params)))

(defn- tagged [tag node]
  (filter #(= tag (:tag %)) (xml-seq node)))

(defn- text [tag node]
  (first (:content (first (tagged tag node)))))

(defn -main [server api-key]
  (let [reply (call server "handshake&auth=" (URLEncoder/encode api-key "UTF-8"))]
    (if-let [session (text :auth reply)]
      (doseq [song (tagged :song (call server "stats&type=song&filter=frequent&limit=100&auth=" session))]
        (println (str (text :artist song) " - " (text :title song))))
      (println (text :errorMessage reply)))))
